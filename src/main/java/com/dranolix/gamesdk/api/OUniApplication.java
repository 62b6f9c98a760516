/*
 * Forwards the process-level Application hooks to the IAppLife shared with OUniApi, calling super
 * first in each. In onCreate, the toast helper, the collect manager and its timer receiver are set
 * up before appOnCreate is forwarded.
 */
package com.dranolix.gamesdk.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.norlatro.messagecollect.CollectManager;
import com.norlatro.messagecollect.CollectTimerReceiver;
import com.pudding.toast.ToastUtils;

/**
 * Hands the application hooks to the plug-in and starts the toast helper and retention tracking.
 */
public class OUniApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Comes after super so the base context is attached before the plug-in sees it.
        OUniApi.appLife.appAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        CollectManager.getInstance().init(this);
        CollectTimerReceiver.registerReceiver(this);
        OUniApi.appLife.appOnCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        OUniApi.appLife.onConfigurationChanged(this, newConfig);
    }
}
