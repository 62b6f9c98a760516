/*
 * Implements ILogin by delegating to DKPSDK. A login call stores both the game's callback and the
 * Activity that logoutAccount and back-press handling later need.
 */
package com.dranolix.bridgecsdk;

import android.app.Activity;

import com.pudding.juhe.callback.JHLoginCallBack;
import com.pudding.juhe.callback.JHLogoutCallBack;
import com.pudding.juhe.face.ILogin;

public class DKPLogin implements ILogin{
    @Override
    public void Login(Activity activity, JHLoginCallBack callBack) {
        DKPSDK.getInstance().login(activity,callBack);
    }

    @Override
    public void LoginDefault(Activity activity, JHLoginCallBack callBack) {
        // LoginDefault takes exactly the same path as Login.
        Login(activity,callBack);
    }


    @Override
    public void logoutAccount() {
        DKPSDK.getInstance().logoutAccount();
    }

    @Override
    public void registerLogoutCallBack(JHLogoutCallBack jhLogoutCallBack) {
        DKPSDK.getInstance().registerLogoutCallBack(jhLogoutCallBack);
    }


    @Override
    public boolean isLogin() {
        return DKPSDK.getInstance().isLogin();
    }
}
