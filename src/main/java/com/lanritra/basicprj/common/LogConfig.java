package com.lanritra.basicprj.common;

public class LogConfig {
    /**
     * Set once FileUtil.initResourceApk finds the csdk's resources; the splash clears it when
     * they are missing.
     */
    public static boolean resourceInitialized = false;
    /**
     * Gates LogUtil and the splash's own log lines.
     */
    public static boolean logEnabled = false;
}
