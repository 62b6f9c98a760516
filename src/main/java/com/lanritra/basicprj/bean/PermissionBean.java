package com.lanritra.basicprj.bean;

/**
 * One entry of yl-csdkPermissionList.info; JsonUtil fills the field by its name.
 */
public class PermissionBean {
    private String permission;

    public String getPermission() {
        return permission;
    }
}
