/*
 * The game's pay outcome; MainSDK fails it at once when no user is logged in.
 */
package com.lanritra.basicprj.callback;

public interface PayCallBack {
    void paySuccess(String msg);

    void payFail(int code, String msg);

    void payChecking();

    void payCancel();
}
