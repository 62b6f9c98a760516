/*
 * The game's logout and account-switch outcomes; MainSDK calls logoutSuccess after clearing its
 * stored user.
 */
package com.lanritra.basicprj.callback;

public interface LogoutCallBack {
    void logoutSuccess();

    void logoutCancel();

    void logoutFaild(int code, String msg);

    void switchAccountSuccess();

    void switchAccountCancel();

    void switchAccountFaild(int code, String msg);
}
