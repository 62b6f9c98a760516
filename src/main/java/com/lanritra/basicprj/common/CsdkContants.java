package com.lanritra.basicprj.common;

public class CsdkContants {
    /**
     * Preference that switches the csdk log on.
     */
    public static final String LOG_SWITCH_ONLINE_KEY = "csdk_log_switch_online";
}
