/*
 * Plain holder of the role report that OUniApi.setUserGameRole copies field by field into a
 * JHRoleInfo before it goes to DKPSDK. When not set, the int fields default to 0 and the strings
 * to null.
 */
package com.dranolix.gamesdk.model.params;

public class OUniRoleInfo {
    private String roleId;
    /**
     * Read through getRolename into JHRoleInfo.setRoleName.
     */
    private String rolename;
    private String serviceId;
    private String serviceName;
    private int roleLevel;
    /**
     * Passed through as the JHRoleInfo submit type; its values are not checked here.
     */
    private int submitType;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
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

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getSubmitType() {
        return submitType;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }
}
