/*
 * Outcome of MainSDK.initSdk; onFail fires at once when no channel is bound.
 */
package com.lanritra.basicprj.callback;

public interface AuthorizeCallBack {
    void onSuccess();

    void onFail(int code, String message);
}
