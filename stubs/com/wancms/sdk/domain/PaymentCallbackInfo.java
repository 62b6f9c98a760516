/*
 * Stand-in for the Wancms channel SDK (a sign-in and billing service that can't be had here):
 * a result message of the stand-in WancmsSDKManager.
 */
package com.wancms.sdk.domain;

public class PaymentCallbackInfo {
    public String msg;

    public PaymentCallbackInfo(String msg) {
        this.msg = msg;
    }
}
