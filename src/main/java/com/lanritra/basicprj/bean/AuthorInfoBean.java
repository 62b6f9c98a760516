/*
 * Holder of the game's auth settings, each kept as a string and handed whole to MainSDK.initSdk.
 * Only pid has a getter, which MainSDK reads for the login and order posts; the other nine fields
 * are only written here.
 */
package com.lanritra.basicprj.bean;

/**
 * Game settings handed to MainSDK.initSdk; the pid goes with every platform request.
 */
public class AuthorInfoBean {
    /**
     * Held as a string, unlike the int screen type that OUniApi parses for JHAuthInfo.
     */
    private String screentype;
    private String fullScreen;
    private String pid;
    private String pKey;
    private String introduction;
    private String sourceId;
    private String other;
    private String switchAco;
    private String channelKey;
    private String deepChannel;

    public void setScreentype(String screentype) {
        this.screentype = screentype;
    }

    public void setFullScreen(String fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getPid() {
        return pid;
    }

    /**
     * There is no check that pid is non-empty; MainSDK sends whatever is stored here.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setpKey(String pKey) {
        this.pKey = pKey;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setSwitchAco(String switchAco) {
        this.switchAco = switchAco;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setDeepChannel(String deepChannel) {
        this.deepChannel = deepChannel;
    }
}
