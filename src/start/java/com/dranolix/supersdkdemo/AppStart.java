/*
 * Runs the launch walkthrough as a single test that asserts nothing and only prints. The launcher
 * activity is polled on the main looper until it starts an activity that has a component; along
 * the way each new dialog is refused once and each new permission request is granted once.
 * MainActivity is then built from that intent, its login dialog is filled with player1 and
 * confirmed, and polling continues until the web view has loaded a URL. printScreen walks the
 * decor view through printView and adds whatever dialog and toast Robolectric last recorded.
 */
package com.dranolix.supersdkdemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanritra.basicprj.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import platform.PlatformServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): under Robolectric, the manifest's Application, then its LAUNCHER
 * activity until it opens MainActivity, which then starts with that intent; a user answers the
 * dialogs. The platform stand-in runs first. Each screen is printed as it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // PlatformServer is started with the value FileUtil returns for PLATFORM_URL before any
        // activity is built, so it is already running when the launcher activity's work begins.
        PlatformServer.start(FileUtil.getStrConfigFassets(app, "PLATFORM_URL"));
        System.out.println("== Application " + app.getClass().getName() + " started");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is loaded by name from the package manager's launch intent, so the
        // test follows whatever the manifest declares; setup() takes it through create, start,
        // resume and visible.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = null;
        // granted and answered remember the last handled request and dialog, because both lookups
        // keep returning the same object on later ticks; the identity checks make each one be
        // handled only once.
        ShadowActivity.PermissionsRequest granted = null;
        Dialog answered = null;
        // Polls at most 200 times with a real 100 ms sleep, about 20 seconds. The sleep lets
        // background threads progress, and idle() then runs whatever they posted to the main
        // looper.
        for (int tick = 0; next == null && tick < 200; tick++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog != answered) {
                answered = dialog;
                // The dialog is taken to be an AlertDialog, and its negative button stands for
                // refusing, after which the splash goes on.
                printScreen(splash);
                System.out.println("   (the user refuses the overlay and goes on)");
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            }
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            if (request != null && request != granted) {
                granted = request;
                System.out.println("   (runtime permissions asked and granted: " + Arrays.toString(request.requestedPermissions) + ")");
                // Granting in the shadow application makes later permission checks agree. The
                // activity's callback is then fed PERMISSION_GRANTED for every requested
                // permission, as after a user accepts.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            // getNextStartedActivity removes the intent it returns, and intents without a
            // component, such as implicit ones, are passed over while polling continues.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                next = started;
            }
        }
        printScreen(splash);
        System.out.println("== Splash opened " + next.getComponent().getClassName() + ", finished: " + splash.isFinishing());

        // MainActivity is built with the splash's own intent so it sees the same extras, and
        // idle() runs what it posted during setup, such as the login dialog read next.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        printScreen(main);

        // The latest dialog is taken as the login prompt, and the view set on it as the EditText
        // for the account.
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(login).getView()).setText("player1");
        System.out.println("   (the user types player1 and logs in)");
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        WebView web = main.findViewById(R.id.root_web_view);
        // Waits up to 100 ticks, about 10 seconds, for the first load that the confirmed login
        // triggers.
        for (int tick = 0; shadowOf(web).getLastLoadedUrl() == null && tick < 100; tick++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        printScreen(main);
        PlatformServer.stop();
    }

    /**
     * Prints the decor view tree, then the latest dialog only while it is showing, then the latest
     * toast's text; toasts are not cleared here, so one from an earlier screen is printed again.
     */
    private void printScreen(Activity activity) {
        System.out.println("== Screen " + activity.getClass().getSimpleName());
        printView(activity.getWindow().getDecorView(), "   ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog: " + shadowOf(dialog).getTitle());
            printView(dialog.getWindow().getDecorView(), "     ");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void printView(View view, String indent) {
        // Skips views that are not VISIBLE and zero-size leaf views. A zero-size ViewGroup is
        // still printed and walked, since its children may have size.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 && view.getHeight() == 0 && !(view instanceof ViewGroup)) {
            return;
        }
        String line = view.getClass().getSimpleName();
        // NO_ID is -1, and the extra check drops any other non-positive id before the resource
        // name lookup.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof WebView) {
            line += " url=" + shadowOf((WebView) view).getLastLoadedUrl();
        }
        // Any background, even a plain color, marks a view as an image, as does an ImageView
        // holding a drawable.
        if (view.getBackground() != null || view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) {
            line += " [image]";
        }
        System.out.println(indent + line);
        // Each level of children is indented two more spaces than its parent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printView(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
