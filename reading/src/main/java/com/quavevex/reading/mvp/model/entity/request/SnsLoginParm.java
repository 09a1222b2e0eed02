/*
 * Serializable request body for a third-party login. It carries the login kind as an int, the
 * account's open id, union id, nickname and avatar, and the device's id and token.
 */
package com.quavevex.reading.mvp.model.entity.request;

/**
 * Logging in with a third-party account (WeChat, Huawei ...).
 */
public class SnsLoginParm implements java.io.Serializable {
    private int loginType;
    private String openId;
    private String nickName;
    private String avatar;
    /**
     * Kept apart from openId; both are sent as given.
     */
    private String unionId;
    private String deviceId;
    private String deviceToken;

    /**
     * Leaves loginType at 0 and every String null, to be filled by the setters.
     */
    public SnsLoginParm() {
    }

    /**
     * Takes seven arguments: one int, then six Strings in the order openId, nickName, avatar,
     * unionId, deviceId, deviceToken. The Strings share a type, so a misplaced argument compiles
     * and sends wrong values.
     */
    public SnsLoginParm(int loginType, String openId, String nickName, String avatar, String unionId, String deviceId, String deviceToken) {
        this.loginType = loginType;
        this.openId = openId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.unionId = unionId;
        this.deviceId = deviceId;
        this.deviceToken = deviceToken;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
