/*
 * Checks what the manifest's Application sets up before any activity runs, and how the channel
 * lookup reacts when the config cannot be read. The first test relies on Robolectric having
 * created the Application. The second hides the app's assets so that the lookup fails and a toast
 * is expected.
 */
package com.dranolix.bridgecsdk;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.lanritra.yidezl.YiDeZL_SDK;
import com.norlatro.messagecollect.CollectTimerReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dranolix.supersdkdemo.TestApp.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartHooksTest {

    @Test
    public void applicationStartBindsTheConfiguredChannelAndProbesItsHooks() {
        // the manifest's Application has run attachBaseContext and onCreate
        assertTrue(DKPSDK.getInstance().loadCsdkMainInfClass(app()) instanceof YiDeZL_SDK);
        // YiDeZL declares no wechat hook, so the WX app id is "" rather than the channel's null
        assertEquals("", new DKPOther().getWXAppId());
        // The collect timer receiver is expected to be registered by application start alone.
        assertTrue(CollectTimerReceiver.hasRegisterReceiver());
    }

    @Test
    public void missingClassMainToasts() {
        // The framework's system assets hold none of the app's asset files, so the CLASS_MAIN
        // entry cannot be found through this context.
        ContextWrapper noConfig = new ContextWrapper(app()) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        assertNull(new DKPSDK().loadCsdkMainInfClass(noConfig));
        assertEquals("请先配置 CLASS_MAIN 路径！", ShadowToast.getTextOfLatestToast());
    }
}
