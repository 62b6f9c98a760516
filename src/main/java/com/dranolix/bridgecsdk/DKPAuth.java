/*
 * Implements IAuth on top of DKPSDK. auth starts MainSDK initialization, isAuthed reports whether
 * it has finished, and the Wechat auth result is relayed.
 */
package com.dranolix.bridgecsdk;

import android.app.Activity;
import android.content.Context;

import com.pudding.juhe.bean.JHAuthInfo;
import com.pudding.juhe.callback.JHAuthCallBack;
import com.pudding.juhe.face.IAuth;

public class DKPAuth implements IAuth{


    @Override
    public void auth(Context context, JHAuthInfo authInfo, JHAuthCallBack callBack) {
        // The cast needs an Activity context; any other Context throws ClassCastException here.
        DKPSDK.getInstance().auth((Activity) context,authInfo,callBack);
    }

    @Override
    public boolean isAuthed() {
        return DKPSDK.getInstance().isAuthed();
    }

    @Override
    public void authWechatRestlt(String code, String state, int errorCode) {
        DKPSDK.getInstance().authWechatRestlt(code,state,errorCode);
    }
}
