/*
 * Feeds WeChat-style responses to the app's WXEntryActivity and checks which result callbacks
 * reach the plug-ins. RecordingEntry wraps the entry's auth and other fields in proxies that log
 * calls whose names end in Result or Restlt into the static calls list and then forward them to
 * the original objects. fromWeChat builds the intent through the WeChat SDK's own sender, and
 * deliver clears the log, creates the entry and requires it to finish.
 */
package com.norlatro.layout.demo.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.pudding.juhe.face.IAuth;
import com.pudding.juhe.face.IOther;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dranolix.supersdkdemo.TestApp.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Static because the proxies are built in a static method; deliver clears it before each
     * delivery.
     */
    static final List<String> calls = new ArrayList<>();

    /** The app's entry with its plug-in calls recorded on their way to the real plug-in. */
    public static class RecordingEntry extends com.dranolix.supersdkdemo.wxapi.WXEntryActivity {
        {
            // An instance initializer runs after the superclass constructor and its field
            // initializers, so auth and other already hold the plug-ins here, and they are
            // replaced before onCreate runs.
            auth = record(IAuth.class, auth);
            other = record(IOther.class, other);
        }

        private static <T> T record(Class<T> face, T real) {
            return face.cast(Proxy.newProxyInstance(face.getClassLoader(), new Class<?>[]{face}, (proxy, method, args) -> {
                // Only result callbacks are logged; Restlt matches authWechatRestlt as it is
                // spelled.
                if (method.getName().endsWith("Result") || method.getName().endsWith("Restlt")) {
                    calls.add(method.getName() + Arrays.toString(args));
                }
                return method.invoke(real, args);
            }));
        }
    }

    /** The intent WeChat sends back to the app's entry activity. */
    private static Intent fromWeChat(BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response fields that the entry reads back.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = app().getPackageName() + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        // Under Robolectric this start is only recorded, so the next line takes the intent back
        // from the shadow application.
        MMessageActV2.send(app(), args);
        return shadowOf(app()).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
    }

    private static void deliver(Intent intent) {
        calls.clear();
        // create() alone is enough, since the response is handled while the activity is being
        // created.
        assertTrue(Robolectric.buildActivity(RecordingEntry.class, intent).create().get().isFinishing());
    }

    @Test
    public void authResponseReachesThePluginAndTheEntryFinishes() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        resp.state = "wx-state";
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        deliver(fromWeChat(resp));
        // Arrays.toString lists the arguments in call order: code, state, then the result code.
        assertEquals(List.of("authWechatRestlt[wx-code, wx-state, 123007]"), calls);
    }

    @Test
    public void errorCodesMapToTheCsdkCancelAndFailCodes() {
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        deliver(fromWeChat(share));
        // A cancelled share gives one call carrying a single code.
        assertEquals(List.of("wxShareResult[123011]"), calls);

        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        deliver(fromWeChat(denied));
        // Code and state were never set on the denied response, so they arrive as null.
        assertEquals(List.of("authWechatRestlt[null, null, 123009]"), calls);
    }

    @Test
    public void anIntentWithoutAResponseOnlyFinishes() {
        // A plain intent carries no response, so no callback is made, yet the entry still
        // finishes.
        deliver(new Intent());
        assertEquals(List.of(), calls);
    }
}
