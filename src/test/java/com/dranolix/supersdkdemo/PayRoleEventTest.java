/*
 * Tests pay, role report and event report paths, both from the page's android JavaScript object
 * and from the demo popups. Results are observed as toasts and as the orders and events
 * PlatformServer keeps, with WancmsSDKManager's static fields showing what the channel received.
 * The test sets payAnswer when it wants the channel to report a successful payment. Some results
 * arrive asynchronously, so they are awaited with waitFor.
 */
package com.dranolix.supersdkdemo;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dranolix.gamesdk.api.OUniApi;
import com.dranolix.gamesdk.callback.OUniPayCallBack;
import com.dranolix.gamesdk.model.params.OUniPayParams;
import com.dranolix.supersdkdemo.widget.UpMaidianMsgPopup;
import com.dranolix.supersdkdemo.widget.UpRoleMsgPopup;
import com.wancms.sdk.WancmsSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import platform.PlatformServer;

import static com.dranolix.supersdkdemo.TestApp.idle;
import static com.dranolix.supersdkdemo.TestApp.login;
import static com.dranolix.supersdkdemo.TestApp.startMain;
import static com.dranolix.supersdkdemo.TestApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayRoleEventTest {

    /** Calls the page's "android" JS object. */
    private static void page(MainActivity main, String method, String... args) throws Exception {
        // Looks the method up by name with one String parameter per argument and invokes it
        // reflectively, as the page's JavaScript would.
        Object page = shadowOf((WebView) main.findViewById(R.id.root_web_view)).getJavascriptInterface("android");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        page.getClass().getMethod(method, types).invoke(page, (Object[]) args);
    }

    private static void pagePay(MainActivity main, String amount, String toast) throws Exception {
        // Toasts are reset first so waitFor cannot match a toast left by an earlier pay.
        ShadowToast.reset();
        // The amount is the second argument and cp-1 the third, which the order is expected to
        // carry as cporder.
        page(main, "pay", "gems", amount, "cp-1", "r1", "hero", "s1", "z1");
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Map<String, String> lastOrder() {
        // The newest order is the last entry of the platform's list.
        return PlatformServer.orders.get(PlatformServer.orders.size() - 1);
    }

    @Test
    public void pagePayBillsThePlatformOrderWhichStaysUnpaidUnlessBillingPays() throws Exception {
        MainActivity main = startMain();
        login(main, "ivy");
        // Without payAnswer the channel's payment fails, yet the platform order is expected to
        // exist already, and the asserts below read it.
        pagePay(main, "6", "支付失败");
        assertEquals("u_ivy", lastOrder().get("username"));
        assertEquals("cp-1", lastOrder().get("cporder"));
        assertEquals(lastOrder().get("orderid"), WancmsSDKManager.payOrderId);
        // The amount reaches the channel as a decimal string, 6 becoming 6.0.
        assertEquals("6.0", WancmsSDKManager.payAmount);

        WancmsSDKManager.payAnswer = true;
        pagePay(main, "12", "支付成功");
        // payAnswer is static and is put back to false so later tests see failing payments again.
        WancmsSDKManager.payAnswer = false;
        assertEquals("12.0", WancmsSDKManager.payAmount);
    }

    @Test
    public void payWithoutLoginFailsAndAnotherUsersPayIsCancelled() throws Exception {
        MainActivity main = startMain();
        WancmsSDKManager.floatView.performClick(); // logged out, whatever an earlier test left
        // The order count is kept to show that no order is created while logged out.
        int orders = PlatformServer.orders.size();
        pagePay(main, "6", "支付失败");
        assertEquals(orders, PlatformServer.orders.size());

        // The main looper's clock is advanced 100 ms before logging in, so delayed posts from the
        // logout run first.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        login(main, "jill");
        List<String> results = new ArrayList<>();
        OUniPayParams params = new OUniPayParams();
        params.setUsername("someone_else");
        // The username differs from the logged-in jill; the callback is expected to report cancel
        // alone, before pay returns, with no order created.
        OUniApi.pay(main, params, new OUniPayCallBack() {
            public void onPayChecking() { results.add("checking"); }
            public void onPaySuccess() { results.add("success"); }
            public void onPayFailed() { results.add("failed"); }
            public void onPayCancel() { results.add("cancel"); }
        });
        assertEquals(Collections.singletonList("cancel"), results);
        assertEquals(orders, PlatformServer.orders.size());
    }

    @Test
    public void pageRoleReportReachesTheChannelAndLaterPaysCarryItsLevel() throws Exception {
        MainActivity main = startMain();
        login(main, "jack");
        // The first argument decides whether the report reaches the channel: with 1 it does, with
        // 7 further down the role stays null. The channel array is expected in the order role id,
        // role name, level, then s1 in both server slots.
        page(main, "upload", "1", "35", "r1", "hero", "s1");
        assertArrayEquals(new String[]{"r1", "hero", "35", "s1", "s1"}, WancmsSDKManager.role);
        pagePay(main, "1", "支付失败");
        // A later pay order is expected to carry the reported level 35 as rolelevel.
        assertEquals("35", lastOrder().get("rolelevel"));

        // Cleared so the next upload can be shown to leave it untouched.
        WancmsSDKManager.role = null;
        page(main, "upload", "7", "40", "r1", "hero", "s1");
        assertNull(WancmsSDKManager.role);
    }

    @Test
    public void rolePopupNeedsAllSixFields() throws Exception {
        MainActivity main = startMain();
        login(main, "kate");
        // Only the popup's content view is used; the popup is never shown and its buttons are
        // clicked directly.
        View popup = new UpRoleMsgPopup(main).getContentView();
        int[] fields = {R.id.serviceid, R.id.servicename, R.id.roleid, R.id.rolename, R.id.rolelevel, R.id.rolectime};
        String[] values = {"s9", "server9", "r9", "mage", "12", "1700000000"};
        // Fills five of the six fields, leaving rolectime empty, which must refuse the submit.
        for (int i = 0; i < 5; i++) {
            ((EditText) popup.findViewById(fields[i])).setText(values[i]);
        }
        WancmsSDKManager.role = null;
        popup.findViewById(R.id.submit).performClick();
        assertEquals("输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(WancmsSDKManager.role);

        ((EditText) popup.findViewById(R.id.rolectime)).setText(values[5]);
        ((EditText) popup.findViewById(R.id.rolelevel)).setText("twelve");
        // With all six fields filled but a non-numeric level, submit is still refused; resetting
        // toasts first makes the same text prove a new toast.
        ShadowToast.reset();
        popup.findViewById(R.id.submit).performClick();
        assertEquals("输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(WancmsSDKManager.role);

        ((EditText) popup.findViewById(R.id.rolelevel)).setText(values[4]);
        popup.findViewById(R.id.submit).performClick();
        // The channel array holds role id, name, level, server id and server name, but not the
        // create time.
        assertArrayEquals(new String[]{"r9", "mage", "12", "s9", "server9"}, WancmsSDKManager.role);
    }

    @Test
    public void eventPopupPostsTheDecodedEventAndNeedsAnId() throws Exception {
        MainActivity main = startMain();
        // The test posts an event without logging in, through the content view as with the role
        // popup.
        View popup = new UpMaidianMsgPopup(main).getContentView();
        int events = PlatformServer.events.size();
        // An empty event id is refused with the input toast.
        popup.findViewById(R.id.submit).performClick();
        assertEquals("输入内容", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        ((EditText) popup.findViewById(R.id.event_id)).setText("level_up");
        ((EditText) popup.findViewById(R.id.event_info_json_str)).setText("{\"rate\":\"50%\"}");
        // The value 50% is not a valid percent escape, and submit is expected to be refused with
        // the same toast.
        popup.findViewById(R.id.submit).performClick();
        assertEquals("输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) popup.findViewById(R.id.event_info_json_str)).setText("{\"stage\":\"boss%201\"}");
        // boss%201 is a valid escape, and the platform is expected to receive the event info
        // decoded, %20 becoming a space.
        popup.findViewById(R.id.submit).performClick();
        idle();
        // The post completes asynchronously, so the test idles the looper and then waits for the
        // events list to grow past its earlier size.
        waitFor(() -> PlatformServer.events.size() > events);
        Map<String, String> event = PlatformServer.events.get(events);
        assertEquals("level_up", event.get("eventid"));
        assertEquals("{\"stage\":\"boss 1\"}", event.get("eventinfo"));
    }
}
