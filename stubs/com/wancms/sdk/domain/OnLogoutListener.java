/*
 * Stand-in for the Wancms channel SDK (a sign-in and billing service that can't be had here).
 */
package com.wancms.sdk.domain;

public interface OnLogoutListener {
    void logoutSuccess(LogoutcallBack callBack);

    void logoutError(LogoutErrorMsg msg);
}
