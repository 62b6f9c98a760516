package com.lanritra.basicprj.utils;

import android.content.Context;

import com.lanritra.basicprj.common.LogConfig;
import com.lanritra.basicprj.exception.ResourceException;

import java.io.InputStream;
import java.util.Properties;

public class FileUtil {
    /**
     * The csdk's settings, a Properties file among the app's assets.
     */
    public static final String CONFIG_ASSET = "ylcsdk_config.properties";

    /**
     * Returns the value of key in the config asset, or null when the asset or the key is missing.
     */
    public static String getStrConfigFassets(Context context, String key) {
        try {
            InputStream is = context.getAssets().open(CONFIG_ASSET);
            Properties properties = new Properties();
            properties.load(is);
            is.close();
            return properties.getProperty(key);
        } catch (Exception e) {
            LogUtil.e("config asset " + CONFIG_ASSET + " unreadable: " + e);
            return null;
        }
    }

    /**
     * Checks that the app carries the csdk's layout, which the splash inflates by name.
     */
    public static void initResourceApk(Context context) throws ResourceException {
        if (context.getResources().getIdentifier("ylcsdk_auth_layout", "layout", context.getPackageName()) == 0) {
            throw new ResourceException("layout ylcsdk_auth_layout missing");
        }
        LogConfig.resourceInitialized = true;
    }
}
