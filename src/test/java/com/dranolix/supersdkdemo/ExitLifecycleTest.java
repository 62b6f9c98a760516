/*
 * Checks the exit prompt, and that lifecycle events and permission results reach the channel SDK,
 * read back through WancmsSDKManager's static fields. A field may still hold a value left by an
 * earlier test, so each test sets or snapshots what it checks before acting.
 */
package com.dranolix.supersdkdemo;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.dranolix.gamesdk.api.OUniApi;
import com.wancms.sdk.WancmsSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import platform.PlatformServer;

import static com.dranolix.supersdkdemo.TestApp.dialog;
import static com.dranolix.supersdkdemo.TestApp.idle;
import static com.dranolix.supersdkdemo.TestApp.platformUrl;
import static com.dranolix.supersdkdemo.TestApp.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitLifecycleTest {
    /**
     * A single key-down back event shared by the tests; only onKeyDown is ever called with it.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Test
    public void backKeyAsksToExitAndCancelLeavesTheGameRunning() throws Exception {
        MainActivity main = startMain();
        // Cleared first so that the assertion after cancelling shows the channel was not released.
        WancmsSDKManager.recycled = false;
        // True means MainActivity consumed the key and showed its own prompt instead of letting
        // Android finish it.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals("确定退出游戏吗？", shadowOf(dialog()).getMessage().toString());
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog().isShowing());
        assertFalse(WancmsSDKManager.recycled);
        assertFalse(main.isFinishing());
    }

    @Test
    public void confirmedExitReleasesTheChannelAndCallsOnExit() throws Exception {
        MainActivity main = startMain();
        boolean[] exited = {false};
        // OUniApi.exit shows the same prompt directly; the one-element array lets the lambda set a
        // flag, since a captured local must be effectively final.
        OUniApi.exit(main, () -> exited[0] = true);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(WancmsSDKManager.recycled);
        assertTrue(exited[0]);
    }

    @Test
    public void lifecycleReachesTheChannel() throws Exception {
        // This test builds MainActivity itself rather than through startMain, so it starts the
        // platform server first.
        PlatformServer.start(platformUrl());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The float view is expected to be created on this activity and already attached after
        // setup() alone.
        assertSame(main, WancmsSDKManager.floatView.getContext());
        assertTrue(WancmsSDKManager.floatView.isAttachedToWindow());

        // restarts is a running counter, so its value before the pause, stop and restart cycle is
        // kept and exactly one more is expected.
        int restarts = WancmsSDKManager.restarts;
        controller.pause().stop().restart();
        assertEquals(restarts + 1, WancmsSDKManager.restarts);
        // The request code is passed straight through, and the channel is expected to record the
        // same 77.
        main.onRequestPermissionsResult(77, new String[]{"android.permission.CAMERA"}, new int[]{0});
        assertEquals(77, WancmsSDKManager.permissionRequestCode);
    }
}
