/*
 * Lets a plug-in follow the host's lifecycle. The activity callbacks receive the activity they
 * concern. The application callbacks receive the Application, plus the base context for
 * appAttachBaseContext.
 */
package com.pudding.juhe.face;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Plug-in face for the activity and application lifecycle.
 */
public interface IAppLife {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Follows the Android contract, in which permissions[i] pairs with grantResults[i].
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Unlike the other activity callbacks, this one gets no activity, so an implementation has
     * only what it kept from earlier calls.
     */
    void onBackPressed();

    void appOnCreate(Application application);

    void appAttachBaseContext(Application application, Context base);

    void onConfigurationChanged(Application application, Configuration newConfig);
}
