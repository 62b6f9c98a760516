/*
 * Wraps the private "message_collect" preferences as long values stored by key name, shared
 * through one lazily built instance.
 */
package com.norlatro.messagecollect;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Retention tracking's own preferences.
 */
public class CollectSharedPreferences {
    /**
     * The baseline time of the first check, in ms.
     */
    public static final String APP_ACTIVE_FIRST_TIME = "app_active_first_time";

    /**
     * Built from the first context passed in; contexts passed to later getInstance calls are
     * ignored.
     */
    private static CollectSharedPreferences instance;
    private final SharedPreferences prefs;

    private CollectSharedPreferences(Context context) {
        // Uses the application context so that the cached instance holds no activity.
        prefs = context.getApplicationContext().getSharedPreferences("message_collect", Context.MODE_PRIVATE);
    }

    public static CollectSharedPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new CollectSharedPreferences(context);
        }
        return instance;
    }

    /**
     * Returns defValue when the key has never been saved.
     */
    public long loadLongKey(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void saveLongKey(String key, long value) {
        // apply updates memory at once and writes to disk later, so an immediate load already sees
        // the value.
        prefs.edit().putLong(key, value).apply();
    }
}
