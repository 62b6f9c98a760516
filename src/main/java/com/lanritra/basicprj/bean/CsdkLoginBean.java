/*
 * Four strings a channel fills after its own login; MainSDK.deepLogin posts them under the names
 * userid, openid, token and logintime.
 */
package com.lanritra.basicprj.bean;

/**
 * The channel's login result, which MainSDK sends to the platform login.
 */
public class CsdkLoginBean {
    private String userId;
    private String token;
    private String openId;
    /**
     * Kept as text and posted as is, so its format is whatever the channel supplies.
     */
    private String logintime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getLogintime() {
        return logintime;
    }

    public void setLogintime(String logintime) {
        this.logintime = logintime;
    }
}
