/*
 * Counts system minute ticks and, on each check, measures the time since the app's first recorded
 * active time. It reports next-day retention and 24-hour to 30-day retention milestones to
 * CollectManager. The static registerReceiver installs one instance on the application context and
 * keeps the context for later preference and unregister calls. report stores the first active time
 * on its first successful check and unregisters the receiver after 60 days. getTime reads the
 * current time by reflection and yields 0 on failure.
 */
package com.norlatro.messagecollect;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;

/**
 * 系统对时频率的广播接收器
 *
 */
public class  CollectTimerReceiver extends BroadcastReceiver {
    // 系统时间时钟广播接收器
    private static CollectTimerReceiver mSystemTimerReceiver = null;

    // TIME_TICK 每分钟一次, 累计到 mIntervalTime 次才检查一次
    private static float mIntervalTime = 10;
    /**
     * Starting at 10 makes the first tick after registration reach the threshold at once, so the
     * first check comes within a minute; later checks need ten more ticks.
     */
    private static int mElapsedTime = 10;

    /**
     * Static and set only by registerReceiver; report and the 60-day unregister both depend on it.
     */
    private static Context mContext;

    /**
     * 对外暴露, 判断系统广播接收器是否已经被注册
     *
     * @return 是否已被注册
     */
    public static boolean hasRegisterReceiver() {
        if (mSystemTimerReceiver == null) {
            return false;
        }
        return true;
    }

    /**
     * 对外暴露, 注册系统广播接收器
     */
    public static void registerReceiver(Context context) {
        mContext = context;
        if (mSystemTimerReceiver == null) {
            IntentFilter timerFilter = new IntentFilter();
            timerFilter.addAction(Intent.ACTION_TIME_TICK);
            timerFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            timerFilter.addAction(Intent.ACTION_TIME_CHANGED);
            mSystemTimerReceiver = new CollectTimerReceiver();
            context.getApplicationContext().registerReceiver(mSystemTimerReceiver, timerFilter);
        }
    }

    public static void unregisterReceiver(Context context) {
        if (mSystemTimerReceiver != null && context != null) {
            context.getApplicationContext().unregisterReceiver(mSystemTimerReceiver);
            mSystemTimerReceiver = null;
        }
    }

    @TargetApi(19)
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_TIME_TICK:
                try {
                    // Exceptions from report are swallowed. Because the counter is reset before
                    // any work that can throw, a failed check is retried only after ten more
                    // ticks.
                    report();
                } catch (Exception e) {
                }
                break;
            case Intent.ACTION_TIMEZONE_CHANGED:
                break;
            case Intent.ACTION_TIME_CHANGED:
                break;
        }
    }

    private void report() {
        mElapsedTime++;

        if (mElapsedTime < mIntervalTime) {
            return;
        }
        mElapsedTime = 0;

        long firstActiveTime = CollectSharedPreferences.getInstance(mContext).loadLongKey(CollectSharedPreferences.APP_ACTIVE_FIRST_TIME, 0);
        long currentTime = getTime();
        // With no first active time yet, the current time is saved as that time and nothing is
        // reported this round. If getTime returned 0, nothing is saved and the next check tries
        // again.
        if (firstActiveTime == 0) {
            if (currentTime > 0) {
                CollectSharedPreferences.getInstance(mContext).saveLongKey(CollectSharedPreferences.APP_ACTIVE_FIRST_TIME, currentTime);
                return;
            } else {
                return;
            }
        }

        if (currentTime <= firstActiveTime) {
            return;
        }

        long diffTime = currentTime - firstActiveTime;

        // 60 days is 5,184,000,000 ms, which exceeds int range, so the product is computed as a
        // long; reaching it stops all further checks.
        if (diffTime >=  60*24*3600*1000L) {
            unregisterReceiver(mContext);
            return;
        }

        /**
         * 次日留存
         */
        Calendar timeOneCalendar = Calendar.getInstance();
        timeOneCalendar.setTime(new Date(firstActiveTime));
        int dayOne = timeOneCalendar.get(Calendar.DATE);
        Calendar timeTwoCalendar = Calendar.getInstance();
        timeTwoCalendar.setTime(new Date(currentTime));
        int dayTwo = timeTwoCalendar.get(Calendar.DATE);
        // Next-day retention needs a different day of the month and at most 24 hours elapsed, e.g.
        // first active at 23:00 and now 01:00. It is reported on every check that meets this.
        if (dayTwo != dayOne &&  diffTime <= 24*3600*1000L && diffTime > 0) {
            CollectManager.getInstance().onNextDayStay();
        }

        // Only the highest threshold reached fires: e.g. 100 hours fails 720 down to 120 and
        // matches 96, calling on4dayStay. Under 24 hours, none fire.
        if (diffTime >= 720*3600*1000L) {
            CollectManager.getInstance().on30dayStay();
        }
        else if (diffTime >= 336*3600*1000L) {
            CollectManager.getInstance().on14dayStay();
        }
        else if (diffTime >= 168*3600*1000L) {
            CollectManager.getInstance().onWeekStay();
        }
        else if (diffTime >= 144*3600*1000L) {
            CollectManager.getInstance().on6dayStay();
        }
        else if (diffTime >= 120*3600*1000L) {
            CollectManager.getInstance().on5dayStay();
        }
        else if (diffTime >= 96*3600*1000L) {
            CollectManager.getInstance().on4dayStay();
        }
        else if (diffTime >= 72*3600*1000L) {
            CollectManager.getInstance().on3dayStay();
        }
        else if (diffTime >= 48*3600*1000L) {
            CollectManager.getInstance().on2dayStay();
        }
        else if (diffTime >=  24*3600*1000L) {
            CollectManager.getInstance().on24hStay();
        }
    }

    private long getTime() {
        long time = 0;
        try {
            Class<?> mixSdkClass = Class.forName("com.norlatro.layout.main.MixSDK");
            // A missing class or method, or a null result, is caught below and leaves time at 0.
            Object mixSdk = mixSdkClass.newInstance();
            Method getNewTimeMethod = mixSdkClass.getDeclaredMethod("getNewTime");
            time = (Long) getNewTimeMethod.invoke(mixSdk);
        } catch (Exception e) {
            Log.e("CollectTimerReceiver", "com.norlatro.layout.main.MixSDK.getNewTime method call exception");
        }
        return time;
    }
}
