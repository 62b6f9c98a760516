/*
 * Covers sign-in from channel init through login, logout and the platform token check. The
 * recorder callback appends one word per login outcome to results, so a test can compare the whole
 * order of outcomes. Login dialogs are driven through TestApp helpers, and the platform's token
 * map ties the token the app holds back to a user.
 */
package com.dranolix.supersdkdemo;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.dranolix.bridgecsdk.DKPAuth;
import com.dranolix.bridgecsdk.DKPLogin;
import com.dranolix.bridgecsdk.DKPOther;
import com.dranolix.bridgecsdk.DKPSDK;
import com.dranolix.bridgecsdk.DeepCallBackManager;
import com.dranolix.gamesdk.api.OUniApi;
import com.dranolix.gamesdk.callback.OUniLoginCallBack;
import com.dranolix.gamesdk.model.params.OUniUserInfo;
import com.dranolix.supersdkdemo.util.CheckAsyncTask;
import com.lanritra.basicprj.main.MainSDK;
import com.pudding.juhe.bean.JHAuthInfo;
import com.wancms.sdk.WancmsSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import platform.PlatformServer;

import static com.dranolix.supersdkdemo.TestApp.dialog;
import static com.dranolix.supersdkdemo.TestApp.login;
import static com.dranolix.supersdkdemo.TestApp.platformUrl;
import static com.dranolix.supersdkdemo.TestApp.startMain;
import static com.dranolix.supersdkdemo.TestApp.submitLogin;
import static com.dranolix.supersdkdemo.TestApp.url;
import static com.dranolix.supersdkdemo.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final List<String> results = new ArrayList<>();
    /**
     * JUnit makes a new test instance per test, so results starts empty every time.
     */
    private final OUniLoginCallBack recorder = new OUniLoginCallBack() {
        @Override
        public void onLoginSuccess(OUniUserInfo userInfo) {
            results.add("success");
        }

        @Override
        public void onLoginFailed() {
            results.add("failed");
        }

        @Override
        public void onLoginCanceled() {
            results.add("canceled");
        }
    };

    /**
     * Advances the main looper's clock 100 ms so that a delayed re-show runs, then expects a
     * showing dialog that differs from the one before the logout.
     */
    private void assertLoginDialogShownAgain(AlertDialog previous) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotSame(previous, dialog());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void initEndsInAuthSuccessWhichStartsTheLogin() throws Exception {
        // startMain alone is expected to finish auth and open the channel login dialog, without
        // any login call from the test.
        startMain();
        assertTrue(OUniApi.isAuth());
        assertEquals("渠道登录", shadowOf(dialog()).getTitle());
    }

    @Test
    public void withNoChannelBoundInitFails() throws Exception {
        MainActivity main = startMain();
        // After initCsdk is given null, auth through the callback manager's auth callback is
        // expected to toast an init failure.
        MainSDK.initCsdk(main, null);
        new DKPAuth().auth(main, new JHAuthInfo(), DeepCallBackManager.getInstance().getAuthCallBack());
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginLoadsTheGamePageWithThePlatformsUserAndToken() throws Exception {
        MainActivity main = startMain();
        login(main, "alice");
        String token = new DKPOther().getToken();
        assertEquals("u_alice", PlatformServer.tokens.get(token));
        // The expected URL is zy_app_url plus the token, the account prefixed with u_ and pid
        // 160119; the but_bl button is then hidden.
        assertEquals(main.getString(R.string.zy_app_url) + "?token=" + token + "&username=u_alice&pid=160119", url(main));
        assertEquals(View.GONE, main.findViewById(R.id.but_bl).getVisibility());
    }

    @Test
    public void emptyAccountOrSilentPlatformFailTheLoginAndTheButtonLogsInAtFirstTap() throws Exception {
        MainActivity main = startMain();
        // The first login submits an empty account and the second runs with the platform stopped;
        // both must report failed, and waitFor covers the second failure arriving later.
        OUniApi.login(main, recorder);
        submitLogin("");
        PlatformServer.stop();
        OUniApi.login(main, recorder);
        submitLogin("dave");
        waitFor(() -> results.size() == 2);
        // Restarted before the asserts, so a failing assert does not leave the server down for the
        // tests that follow.
        PlatformServer.start(platformUrl());
        assertEquals(List.of("failed", "failed"), results);
        // No game URL is loaded after failed logins.
        assertNull(url(main));

        AlertDialog previous = dialog();
        // After failures but_bl still works, and its first tap opens a new login dialog.
        main.findViewById(R.id.but_bl).performClick();
        assertNotSame(previous, dialog());
        login(main, "carol");
        assertTrue(url(main).contains("&username=u_carol&"));
    }

    @Test
    public void floatViewLogoutClearsTheUserAndLogsInAgain() throws Exception {
        MainActivity main = startMain();
        login(main, "erin");
        AlertDialog loginDialog = dialog();
        // Clicking the float view logs out; the username is expected to be cleared at once and the
        // login prompt shown again.
        WancmsSDKManager.floatView.performClick();
        assertEquals("", OUniApi.getUserName());
        assertLoginDialogShownAgain(loginDialog);
    }

    @Test
    public void logoutAccountLogsOutAfterALoginAndOnlyToastsBefore() throws Exception {
        // Before any login, logoutAccount is expected only to toast, and no activity has been
        // started yet.
        new DKPSDK().logoutAccount();
        assertEquals("未调用过登录接口，请勿调用注销接口！", ShadowToast.getTextOfLatestToast());

        MainActivity main = startMain();
        login(main, "frank");
        AlertDialog loginDialog = dialog();
        // DKPLogin's logout is expected to behave like the float view's.
        new DKPLogin().logoutAccount();
        assertEquals("", OUniApi.getUserName());
        assertLoginDialogShownAgain(loginDialog);
    }

    private void assertCheck(MainActivity main, String token, String toast) throws Exception {
        // The task sends the token and 160119 to the platform's /check path; waitFor blocks until
        // it reaches FINISHED, and its outcome shows as a toast.
        CheckAsyncTask task = new CheckAsyncTask(main, platformUrl() + "/check");
        task.check(token, "160119");
        task.execute();
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginCheckAcceptsOnlyATokenThePlatformIssued() throws Exception {
        MainActivity main = startMain();
        login(main, "gina");
        assertCheck(main, new DKPOther().getToken(), "登录验证成功");
        // A token the platform never issued must fail the check with the result-failure toast.
        assertCheck(main, "never-issued", "登录验证失败-result");
    }
}
