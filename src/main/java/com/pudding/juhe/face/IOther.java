package com.pudding.juhe.face;

import android.content.Context;

import com.pudding.juhe.callback.JHExitCallBack;

/**
 * Plug-in face for exit, versions, the logged-in user and WeChat.
 */
public interface IOther {
    void exit(Context context, JHExitCallBack jhExitCallBack);

    String getSDKVersion();

    String getFixSDKVersion();

    String getGameId();

    String getUserName();

    String getToken();

    String getWXAppId();

    void wxShareResult(int shareResult);
}
