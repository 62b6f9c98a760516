/*
 * Checks that DKP plugin objects created before the app starts read the current init and login
 * state rather than values fixed at construction. They report nothing before startMain and authed
 * after it. After login they return the user's name and a platform token.
 */
package com.dranolix.bridgecsdk;

import com.dranolix.supersdkdemo.MainActivity;
import com.pudding.juhe.face.IAuth;
import com.pudding.juhe.face.ILogin;
import com.pudding.juhe.face.IOther;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformServer;

import static com.dranolix.supersdkdemo.TestApp.login;
import static com.dranolix.supersdkdemo.TestApp.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PluginCallsTest {

    @Test
    public void pluginCallsAnswerFromTheInitAndLoginState() throws Exception {
        IAuth auth = new DKPAuth();
        ILogin login = new DKPLogin();
        IOther other = new DKPOther();
        assertFalse(auth.isAuthed());
        assertFalse(login.isLogin());
        assertEquals("", other.getUserName());
        assertEquals("", other.getToken());

        // The same instances made above are queried again, so each getter must read the state at
        // call time.
        MainActivity main = startMain();
        assertTrue(auth.isAuthed());
        login(main, "hank");
        assertTrue(login.isLogin());
        assertEquals("u_hank", other.getUserName());
        // The token is looked up in the platform's token map, which the test expects to map it
        // back to u_hank.
        assertEquals("u_hank", PlatformServer.tokens.get(other.getToken()));
        assertEquals("csdk_1.0", other.getSDKVersion());
        assertEquals("csdk_1.0", other.getFixSDKVersion());
        assertEquals("0", other.getGameId());
        assertEquals("", other.getWXAppId());
    }
}
