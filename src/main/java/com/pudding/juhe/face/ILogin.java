/*
 * Login and LoginDefault report through the JHLoginCallBack they are given. Logout outcomes go to
 * the JHLogoutCallBack registered separately.
 */
package com.pudding.juhe.face;

import android.app.Activity;

import com.pudding.juhe.callback.JHLoginCallBack;
import com.pudding.juhe.callback.JHLogoutCallBack;

/**
 * Plug-in face for login and logout.
 */
public interface ILogin {
    void Login(Activity activity, JHLoginCallBack callBack);

    void LoginDefault(Activity activity, JHLoginCallBack callBack);

    void logoutAccount();

    void registerLogoutCallBack(JHLogoutCallBack jhLogoutCallBack);

    boolean isLogin();
}
