/*
 * Reports the auth outcome, with one argument-free method for each case.
 */
package com.pudding.juhe.callback;

public interface JHAuthCallBack {
    void onAuthSuccess();

    void onAuthFailed();
}
