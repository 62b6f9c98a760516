/*
 * Starts the plug-in's SDK from the game's JHAuthInfo and reports through JHAuthCallBack; it also
 * takes WeChat auth results.
 */
package com.pudding.juhe.face;

import android.content.Context;

import com.pudding.juhe.bean.JHAuthInfo;
import com.pudding.juhe.callback.JHAuthCallBack;

/**
 * Plug-in face for SDK initialisation.
 */
public interface IAuth {
    void auth(Context context, JHAuthInfo authInfo, JHAuthCallBack callBack);

    boolean isAuthed();

    /**
     * WXEntryActivity calls this with WeChat's code and state and a csdk result code.
     */
    void authWechatRestlt(String code, String state, int errorCode);
}
