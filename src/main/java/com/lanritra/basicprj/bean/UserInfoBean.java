/*
 * The username and token that MainSDK.deepLogin takes from the platform's login answer and that
 * MainSDK.pay later posts with each order.
 */
package com.lanritra.basicprj.bean;

/**
 * The platform's user after a login.
 */
public class UserInfoBean {
    private String username;
    private String token;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
