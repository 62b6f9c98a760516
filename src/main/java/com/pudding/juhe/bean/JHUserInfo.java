/*
 * Pairs a login's user name with its token, as handed to onLoginSuccess; both start null.
 */
package com.pudding.juhe.bean;

public class JHUserInfo {
    private String userName;
    private String token;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
