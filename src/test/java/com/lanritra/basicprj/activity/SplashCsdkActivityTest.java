/*
 * Drives SplashCsdkActivity under Robolectric through its overlay prompt, its runtime permission
 * request and the launch of the next activity. start builds the activity;
 * refuseOverlayAndAnswerPermissions declines the overlay dialog and then answers every requested
 * permission with one result; waitForLaunch polls the started intents, passing over the permission
 * request, until a real launch appears. Each test destroys the controller afterwards.
 */
package com.lanritra.basicprj.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.widget.ImageView;

import com.dranolix.supersdkdemo.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static com.dranolix.supersdkdemo.TestApp.app;
import static com.dranolix.supersdkdemo.TestApp.dialog;
import static com.dranolix.supersdkdemo.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashCsdkActivityTest {

    /** A splash whose own asset reads find nothing: no permission list, no config. */
    public static class NoAssetsSplash extends SplashCsdkActivity {
        @Override
        public AssetManager getAssets() {
            // Resources.getSystem() holds only framework resources, not this app's assets.
            return Resources.getSystem().getAssets();
        }
    }

    private ActivityController<? extends SplashCsdkActivity> controller;
    private SplashCsdkActivity splash;

    private void start(Class<? extends SplashCsdkActivity> type) {
        // setup() takes the activity through create, start and resume, so the splash has already
        // begun its work when this returns.
        controller = Robolectric.buildActivity(type).setup();
        splash = controller.get();
    }

    /** Its timer would tick on into the next test. */
    @After
    public void destroy() {
        // Each test calls start before anything else, so controller is set here.
        controller.destroy();
    }

    private void refuseOverlayAndAnswerPermissions(int answer) throws Exception {
        // The dialog only appears once queued main-looper work has run, so the test polls for it.
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("为了更好的体验游戏乐趣，我们需要您授权开启悬浮窗权限！", shadowOf(dialog()).getMessage().toString());
        // Declining the overlay lets the splash go on to its runtime permission request.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(0x141, request.requestCode);
        assertEquals("android.permission.READ_PHONE_STATE", request.requestedPermissions[0]);
        // The shadow only records the request, so the test builds one result per requested
        // permission and hands it back itself.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, answer);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private Intent waitForLaunch() throws Exception {
        // A one-element array lets the lambda keep the intent it found.
        Intent[] launched = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(app()).getNextStartedActivity();
            // getNextStartedActivity removes each intent it returns, so the permission request
            // intent is consumed and skipped here.
            if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                launched[0] = next;
            }
            return launched[0] != null;
        });
        return launched[0];
    }

    @Test
    public void animatesTheDotsAndOpensMainActivityAfterTwelveTicksOncePermissionsAreReady() throws Exception {
        // Taken before start, so the elapsed time covers the whole splash.
        long start = System.currentTimeMillis();
        start(SplashCsdkActivity.class);
        refuseOverlayAndAnswerPermissions(PackageManager.PERMISSION_GRANTED);
        // The dot is looked up by resource name; a drawable on it shows that the animation has
        // begun.
        ImageView dot = splash.findViewById(splash.getResources().getIdentifier("ylcsdk_auth_bottom_tip1", "id", splash.getPackageName()));
        assertNotNull(dot.getDrawable());

        Intent launch = waitForLaunch();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Twelve ticks of 250 ms span eleven intervals, so at least 11 × 250 = 2750 ms must have
        // passed.
        assertTrue(System.currentTimeMillis() - start >= 11 * 250);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void configuredActionWithoutCategoryOrMainActivityIsLaunched() throws Exception {
        start(SplashCsdkActivity.class);
        // The fields are set through reflection after setup but before the permissions are
        // answered, so the launch reads these values.
        for (String[] config : new String[][]{{"mainActivityName", null}, {"startAction", "game.START"}, {"startCategory", null}}) {
            Field field = SplashCsdkActivity.class.getDeclaredField(config[0]);
            field.setAccessible(true);
            field.set(splash, config[1]);
        }
        refuseOverlayAndAnswerPermissions(PackageManager.PERMISSION_GRANTED);
        Intent launch = waitForLaunch();
        assertEquals("game.START", launch.getAction());
        // With no category configured the intent carries none, and getCategories gives null.
        assertNull(launch.getCategories());
    }

    @Test
    public void deniedPermissionsAskAgainAndGoOnWhenRefused() throws Exception {
        start(SplashCsdkActivity.class);
        refuseOverlayAndAnswerPermissions(PackageManager.PERMISSION_DENIED);
        // A denial brings a second dialog instead of the launch.
        assertEquals("权限获取失败，你可以到应用详情页中权限相关内容自行授权！", shadowOf(dialog()).getMessage().toString());
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(MainActivity.class.getName(), waitForLaunch().getComponent().getClassName());
    }

    @Test
    public void overlayConfirmOpensTheOverlaySettings() throws Exception {
        start(SplashCsdkActivity.class);
        waitFor(() -> dialog() != null && dialog().isShowing());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Advances the main looper's clock 400 ms so that the work posted after the click runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The settings screen is started for a result, so it shows up here rather than in the
        // application's started intents.
        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
        assertTrue(!dialog().isShowing());
    }

    @Test
    public void missingPermissionListToastsAndFinishes() throws Exception {
        start(NoAssetsSplash.class);
        waitFor(() -> splash.isFinishing());
        // The toast is the only trace left once the splash has finished.
        assertEquals("获取权限列表失败！", ShadowToast.getTextOfLatestToast());
    }
}
