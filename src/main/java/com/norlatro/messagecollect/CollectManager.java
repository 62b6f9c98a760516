/*
 * Sends each retention event to the platform once, guarded by a stored timestamp. report first
 * looks up the event's time in CollectSharedPreferences, then saves the current time, and only
 * then submits the event with an empty JSON object. init must run before any stay method, because
 * report reads the context stored there.
 */
package com.norlatro.messagecollect;

import android.content.Context;

import com.dranolix.gamesdk.api.OUniApi;

/**
 * Reports each stay event to the platform once per install; the time it was sent is kept under
 * the event's name.
 */
public class CollectManager {
    private static CollectManager instance;
    private Context mContext;

    public static CollectManager getInstance() {
        if (instance == null) {
            instance = new CollectManager();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept so that the singleton holds no activity.
        mContext = context.getApplicationContext();
    }

    public void onNextDayStay() {
        report("next_day_stay");
    }

    public void on24hStay() {
        report("24h_stay");
    }

    public void on2dayStay() {
        report("2day_stay");
    }

    public void on3dayStay() {
        report("3day_stay");
    }

    public void on4dayStay() {
        report("4day_stay");
    }

    public void on5dayStay() {
        report("5day_stay");
    }

    public void on6dayStay() {
        report("6day_stay");
    }

    public void onWeekStay() {
        report("week_stay");
    }

    public void on14dayStay() {
        report("14day_stay");
    }

    public void on30dayStay() {
        report("30day_stay");
    }

    private void report(String event) {
        CollectSharedPreferences prefs = CollectSharedPreferences.getInstance(mContext);
        // A non-zero time means the event was already sent; 0 is the default for a key never
        // saved.
        if (prefs.loadLongKey(event, 0) != 0) {
            return;
        }
        // Saving before submitting means a second call returns early, whatever the submit does.
        prefs.saveLongKey(event, System.currentTimeMillis());
        OUniApi.submitEventInfo(mContext, event, "{}");
    }
}
