/*
 * Carries one payment request from the game: buyer name, amount, order id, role, product, game
 * server and an extra string. Every field has a plain getter and setter, with no checks or
 * conversion. Strings start null and the amount starts at 0.0.
 */
package com.pudding.juhe.bean;

public class JHPayInfo {
    private String username;
    /**
     * A double, so amounts are binary approximations: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double amount;
    private String orderId;
    private String roleId;
    private String roleName;
    private String productName;
    private String productDesc;
    private String gameServerId;
    private String gameServerName;
    /**
     * A free-form string the bean stores and returns unchanged, null or empty included.
     */
    private String extra;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Accepts any double, zero and negative included; nothing here checks the range.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public String getGameServerName() {
        return gameServerName;
    }

    public void setGameServerName(String gameServerName) {
        this.gameServerName = gameServerName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
