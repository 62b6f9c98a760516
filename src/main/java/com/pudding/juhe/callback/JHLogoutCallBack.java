/*
 * Registered through ILogin; reports an account switch, a logout success or a logout failure.
 */
package com.pudding.juhe.callback;

public interface JHLogoutCallBack {
    void onSwitch();

    void onLogoutSuccess();

    void onLogoutFail();
}
