/*
 * Stand-in for the Wancms channel SDK (a sign-in and billing service that can't be had here):
 * the channel account the stand-in login dialog hands back.
 */
package com.wancms.sdk.domain;

public class LogincallBack {
    public String username;
    public long logintime;
    public String sign;
}
