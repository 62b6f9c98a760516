/*
 * Stand-in for the Wancms channel SDK (a sign-in and billing service that can't be had here).
 */
package com.wancms.sdk.domain;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo call);

    void paymentError(PaymentErrorMsg msg);
}
