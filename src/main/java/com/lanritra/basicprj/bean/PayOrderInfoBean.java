/*
 * Holder of one order's details. MainSDK.pay posts a subset of them to the platform, then passes
 * the whole object to the channel's csdkPay. The product count, product id, exchange rate,
 * currency, server name, player name and user name have only setters here; the other fields can
 * also be read.
 */
package com.lanritra.basicprj.bean;

/**
 * One payment: MainSDK creates the platform order from it, the channel bills it.
 */
public class PayOrderInfoBean {
    /**
     * A float that MainSDK.pay posts through String.valueOf, so 6 is sent as "6.0" and 0.1 as
     * "0.1"; float rounding can show for amounts with many digits.
     */
    private float amount;
    private String productName;
    private String productDesc;
    private int productSum;
    private String productId;
    private float exchangeRate;
    private String currencyName;
    /**
     * Posted as serverid; the server name beside it is not posted.
     */
    private String serverNum;
    private String serverName;
    /**
     * Posted as roleid, and playerLevel is posted as rolelevel.
     */
    private String playerCode;
    private String playerName;
    private String playerLevel;
    /**
     * The game's own order number, posted as cporder.
     */
    private String order;
    private String extra;
    private String userName;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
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

    public void setProductSum(int productSum) {
        this.productSum = productSum;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setExchangeRate(float exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getServerNum() {
        return serverNum;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPlayerCode() {
        return playerCode;
    }

    public void setPlayerCode(String playerCode) {
        this.playerCode = playerCode;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerLevel() {
        return playerLevel;
    }

    public void setPlayerLevel(String playerLevel) {
        this.playerLevel = playerLevel;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
