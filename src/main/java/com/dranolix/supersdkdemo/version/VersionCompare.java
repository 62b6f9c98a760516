package com.dranolix.supersdkdemo.version;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Compares the resource versions the page wants with those of the local copies. The page hands
 * its list through the "Version" JS object; local versions are kept in Global.main's preferences.
 */
public class VersionCompare {
    /** Written by the page's JS thread, read on the WebView's loading threads. */
    private static final Map<String, String> wanted = new ConcurrentHashMap<String, String>();

    /**
     * The page's list, a JSON object of resource path to version.
     */
    @JavascriptInterface
    public void setVersionList(String json) throws JSONException {
        JSONObject list = new JSONObject(json);
        wanted.clear();
        Iterator<String> paths = list.keys();
        while (paths.hasNext()) {
            String path = paths.next();
            wanted.put(path, list.getString(path));
        }
    }

    /**
     * "pass" when the path is not versioned, "" when the local copy is current, else the version
     * to download.
     */
    public static String getVersion(String path) {
        String version = wanted.get(path);
        if (version == null) {
            return "pass";
        }
        return version.equals(local().getString(path, null)) ? "" : version;
    }

    public static void updateVersion(String path, String version) {
        local().edit().putString(path, version).apply();
    }

    private static SharedPreferences local() {
        return Global.main.getSharedPreferences("res_version", Context.MODE_PRIVATE);
    }
}
