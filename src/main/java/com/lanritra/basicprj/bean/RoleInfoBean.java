/*
 * Holder of a role report in underscore naming, which MainSDK.upRoleMsg passes untouched to the
 * channel's csdkUpRoleMsg. The role type and the two timestamps are only written here; the ids,
 * level and names have getters.
 */
package com.lanritra.basicprj.bean;

public class RoleInfoBean {
    /**
     * An int with no range check.
     */
    private int role_type;
    private String role_id;
    private int role_level;
    private String role_name;
    private String server_id;
    private String server_name;
    /**
     * Stored as a long with no unit conversion here.
     */
    private long rolelevel_ctime;
    private long rolelevel_mtime;

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public int getRole_level() {
        return role_level;
    }

    public void setRole_level(int role_level) {
        this.role_level = role_level;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setRolelevel_ctime(long rolelevel_ctime) {
        this.rolelevel_ctime = rolelevel_ctime;
    }

    public void setRolelevel_mtime(long rolelevel_mtime) {
        this.rolelevel_mtime = rolelevel_mtime;
    }
}
