package com.lanritra.basicprj.common;

public class LogConfig {
    /**
     * Cleared by the splash when the csdk's resources are missing.
     */
    public static boolean resourceInitialized = true;
    /**
     * Gates LogUtil and the splash's own log lines.
     */
    public static boolean logEnabled = false;
}
