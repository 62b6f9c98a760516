package com.dranolix.supersdkdemo;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.lanritra.basicprj.utils.FileUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import platform.PlatformServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: the platform stand-in, waiting on the main looper, the login dialog.
 */
public class TestApp {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static String platformUrl() {
        return FileUtil.getStrConfigFassets(app(), "PLATFORM_URL");
    }

    /** MainActivity started with the platform up: auth done, the channel's login dialog shown. */
    public static MainActivity startMain() throws Exception {
        PlatformServer.start(platformUrl());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types the account into the shown login dialog and confirms it. */
    public static void submitLogin(String account) {
        AlertDialog login = dialog();
        ((EditText) shadowOf(login).getView()).setText(account);
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Logs in through the dialog and waits for the game page. */
    public static void login(MainActivity main, String account) throws Exception {
        submitLogin(account);
        waitFor(() -> url(main) != null);
    }

    public static String url(MainActivity main) {
        return shadowOf((android.webkit.WebView) main.findViewById(R.id.root_web_view)).getLastLoadedUrl();
    }
}
