package com.norlatro.messagecollect;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import platform.PlatformServer;

import static com.dranolix.supersdkdemo.TestApp.app;
import static com.dranolix.supersdkdemo.TestApp.idle;
import static com.dranolix.supersdkdemo.TestApp.platformUrl;
import static com.dranolix.supersdkdemo.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RetentionTest {
    /**
     * One hour in milliseconds, 3,600,000; the long type keeps products such as 60 × 24 × HOUR =
     * 5,184,000,000 from overflowing an int.
     */
    private static final long HOUR = 3600 * 1000L;
    private final CollectSharedPreferences prefs = CollectSharedPreferences.getInstance(app());

    private static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            idle();
        }
    }

    private static long posted(String event) {
        // The server's answer method is static synchronized and adds events under this same
        // monitor, so the count never runs while a post is being recorded.
        synchronized (PlatformServer.class) {
            return PlatformServer.events.stream().filter(e -> event.equals(e.get("eventid"))).count();
        }
    }

    /** Moves the baseline back and lets ten ticks run one check. */
    private void checkAt(long baseline) {
        prefs.saveLongKey(CollectSharedPreferences.APP_ACTIVE_FIRST_TIME, baseline);
        ticks(10);
    }

    @Test
    public void stayEventsArePostedOnceEachAndTrackingStopsAtSixtyDays() throws Exception {
        PlatformServer.start(platformUrl());
        assertTrue(CollectTimerReceiver.hasRegisterReceiver());
        long before = System.currentTimeMillis();
        // The first tick stores the baseline at the current time.
        ticks(1);
        long baseline = prefs.loadLongKey(CollectSharedPreferences.APP_ACTIVE_FIRST_TIME, 0);
        assertTrue(baseline >= before && baseline <= System.currentTimeMillis());

        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // One millisecond before today's midnight falls on the previous day, which is enough for
        // next_day_stay.
        checkAt(midnight.getTimeInMillis() - 1);
        waitFor(() -> posted("next_day_stay") == 1);

        checkAt(System.currentTimeMillis() - 25 * HOUR);
        waitFor(() -> posted("24h_stay") == 1);
        // The same 25-hour gap again must not post a second 24h_stay.
        checkAt(System.currentTimeMillis() - 25 * HOUR);
        // 100 hours is about 4.2 days, so 4day_stay is posted while 2day_stay and 5day_stay are
        // not.
        checkAt(System.currentTimeMillis() - 100 * HOUR);
        waitFor(() -> posted("4day_stay") == 1);
        assertEquals(1, posted("24h_stay"));
        assertEquals(0, posted("2day_stay") + posted("5day_stay"));

        // Sixty days back reaches the point where the receiver unregisters itself.
        checkAt(System.currentTimeMillis() - 60 * 24 * HOUR);
        assertFalse(CollectTimerReceiver.hasRegisterReceiver());
    }
}
