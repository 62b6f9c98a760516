/*
 * Holds the role the game reports: submit type, role id, level and name, and the server id and
 * name. These are plain fields with unchecked setters.
 */
package com.pudding.juhe.bean;

public class JHRoleInfo {
    /**
     * The bean gives no meaning to these codes; whatever int the caller sets is returned
     * unchanged.
     */
    private int submitType;
    private String roleId;
    /**
     * An int, so the level is 0 until it is set.
     */
    private int roleLevel;
    private String roleName;
    private String serviceId;
    private String serviceName;

    public int getSubmitType() {
        return submitType;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
