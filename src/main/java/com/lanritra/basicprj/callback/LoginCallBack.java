/*
 * The game's login outcome; on success, MainSDK passes a UserInfoBean as the Object.
 */
package com.lanritra.basicprj.callback;

public interface LoginCallBack {
    void loginSuccess(Object o);

    void loginFaild(int code, String msg);

    void loginCancel();
}
