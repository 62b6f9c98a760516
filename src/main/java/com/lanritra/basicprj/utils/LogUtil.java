package com.lanritra.basicprj.utils;

import android.content.Context;
import android.util.Log;

import com.lanritra.basicprj.common.LogConfig;

/**
 * The csdk's log, written only while LogConfig.logEnabled is set.
 */
public class LogUtil {
    private static String tag = "csdk_log";

    /**
     * Tags the log with the app's package name.
     */
    public static void initLog(Context context) {
        tag = "csdk_log_" + context.getPackageName();
    }

    public static void i(String msg) {
        if (LogConfig.logEnabled)
            Log.i(tag, msg);
    }

    public static void e(String msg) {
        if (LogConfig.logEnabled)
            Log.e(tag, msg);
    }
}
