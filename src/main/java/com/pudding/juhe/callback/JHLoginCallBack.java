/*
 * Login outcome: success carries a JHUserInfo, while failure and cancel carry nothing.
 */
package com.pudding.juhe.callback;

import com.pudding.juhe.bean.JHUserInfo;

public interface JHLoginCallBack {
    void onLoginSuccess(JHUserInfo userInfo);

    void onLoginFailed();

    void onLoginCanceled();
}
