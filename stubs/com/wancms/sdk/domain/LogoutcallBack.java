/*
 * Stand-in for the Wancms channel SDK (a sign-in and billing service that can't be had here):
 * the result of a logout from the stand-in float view.
 */
package com.wancms.sdk.domain;

public class LogoutcallBack {
}
