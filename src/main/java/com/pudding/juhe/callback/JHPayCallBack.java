/*
 * Payment outcome: success, failure or cancel, none of which carries any data.
 */
package com.pudding.juhe.callback;

public interface JHPayCallBack {
    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();
}
