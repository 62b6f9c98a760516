/*
 * Holds the game's auth settings as plain fields. Only screen type, pid and pKey have setters
 * here. The other fields keep their defaults (false or null) unless they are set by other means.
 */
package com.pudding.juhe.bean;

/**
 * What the game hands to auth; DKPSDK copies it into the csdk's AuthorInfoBean.
 */
public class JHAuthInfo {
    private int screenType;
    private boolean fullScreen;
    private String pid;
    private String pKey;
    private String introduction;
    private String sourceId;
    private String other;
    /**
     * Read through getSwitch, not through a getter named after the field.
     */
    private String switchAco;
    private String channelKey;
    private String deepChannel;

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    /**
     * No setter exists, so this is false unless the field is set by other means.
     */
    public boolean getFullScreen() {
        return fullScreen;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Paired with setPKey, keeping the capital K, which differs from the field's name.
     */
    public String getPKey() {
        return pKey;
    }

    public void setPKey(String pKey) {
        this.pKey = pKey;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getOther() {
        return other;
    }

    public String getSwitch() {
        return switchAco;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getDeepChannel() {
        return deepChannel;
    }
}
