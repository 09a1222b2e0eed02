/*
 * Serializable request body for binding a third-party account. It carries an int account type, the
 * account's open id and access token, and its nickname and head image.
 */
package com.quavevex.reading.mvp.model.entity.request;

/**
 * The third-party account (WeChat, Huawei ...) to bind to the logged-in user.
 */
public class SnsBindParm implements java.io.Serializable {
    /**
     * The account kind as an int code; this class does not check its value.
     */
    private int type;
    private String openId;
    private String accessToken;
    private String nickName;
    private String headImage;

    public SnsBindParm() {
    }

    /**
     * Takes one int then four Strings, in the order openId, accessToken, nickName, headImage.
     * Swapped Strings still compile.
     */
    public SnsBindParm(int type, String openId, String accessToken, String nickName, String headImage) {
        this.type = type;
        this.openId = openId;
        this.accessToken = accessToken;
        this.nickName = nickName;
        this.headImage = headImage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
