/*
 * Implements IAppLife by passing every Activity and Application lifecycle event straight to the
 * DKPSDK singleton, which relays it to MainSDK. The class holds no state of its own. DKPSDK
 * depends on onCreate for setup, because that is where the login, logout and exit adapters are
 * registered with MainSDK.
 */
package com.dranolix.bridgecsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.pudding.juhe.face.IAppLife;

public class DKPAppLife implements IAppLife{

    @Override
    public void onCreate(Activity activity) {
        DKPSDK.getInstance().onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        DKPSDK.getInstance().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        DKPSDK.getInstance().onRestart(activity);

    }

    @Override
    public void onResume(Activity activity) {
        DKPSDK.getInstance().onResume(activity);

    }

    @Override
    public void onPause(Activity activity) {
        DKPSDK.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        DKPSDK.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        DKPSDK.getInstance().onDestroy(activity);

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        DKPSDK.getInstance().onNewIntent(activity,intent);

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        DKPSDK.getInstance().onActivityResult(activity,requestCode,resultCode,data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        DKPSDK.getInstance().onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
    }

    /**
     * No Activity is passed here. DKPSDK uses the Activity saved by the last login call and does
     * nothing if login has never been called.
     */
    @Override
    public void onBackPressed() {
        DKPSDK.getInstance().onBackPressed();

    }

    @Override
    public void appOnCreate(Application application) {
        DKPSDK.getInstance().onAppCreate(application);
    }

    /**
     * Android runs attachBaseContext before Application.onCreate. DKPSDK loads the CLASS_MAIN
     * class at this point, and that load also sets the flags that decide whether appOnCreate and
     * onConfigurationChanged reach MainSDK.
     */
    @Override
    public void appAttachBaseContext(Application application, Context base) {
        DKPSDK.getInstance().appAttachBaseContext(application,base);
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        DKPSDK.getInstance().onAppConfigurationChanged(application,newConfig);
    }
}
