/*
 * Implements IOther by delegating each query and action to DKPSDK. The game id and both version
 * strings are constants there. The user name and token come from MainSDK's current user info and
 * are empty strings when no user info exists. Wechat calls are skipped once the loaded main class
 * is found to lack wechatShareResult.
 */
package com.dranolix.bridgecsdk;

import android.content.Context;

import com.pudding.juhe.callback.JHExitCallBack;
import com.pudding.juhe.face.IOther;

public class DKPOther implements IOther{

    @Override
    public void exit(Context context, JHExitCallBack jhExitCallBack) {
        // A non-Activity context still registers the callback, but MainSDK.exit is not called.
        DKPSDK.getInstance().exit(context,jhExitCallBack);
    }

    @Override
    public String getSDKVersion() {
        return DKPSDK.getInstance().getSDKVersion();
    }

    @Override
    public String getFixSDKVersion() {
        return DKPSDK.getInstance().getFixSDKVersion();
    }

    @Override
    public String getGameId() {
        return DKPSDK.getInstance().getGameId();
    }

    @Override
    public String getUserName() {
        return DKPSDK.getInstance().getUserName();
    }

    @Override
    public String getToken() {
        return DKPSDK.getInstance().getToken();
    }

    @Override
    public String getWXAppId() {
        return DKPSDK.getInstance().getWXAppId();
    }

    @Override
    public void wxShareResult(int shareResult) {
        DKPSDK.getInstance().wxShareResult(shareResult);
    }
}
