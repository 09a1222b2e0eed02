/*
 * Serializable request body for logging in with a phone number and SMS code, together with the
 * device's id and token.
 */
package com.quavevex.reading.mvp.model.entity.request;

/**
 * Logging in with a phone number and the code sent to it.
 */
public class SmsLoginParm implements java.io.Serializable {
    private String mobile;
    private String code;
    private String deviceId;
    private String deviceToken;

    /**
     * Leaves every field null, to be filled by the setters.
     */
    public SmsLoginParm() {
    }

    /**
     * Takes four String parameters in the order mobile, code, deviceId, deviceToken. A swap
     * compiles unnoticed, so keep this order.
     */
    public SmsLoginParm(String mobile, String code, String deviceId, String deviceToken) {
        this.mobile = mobile;
        this.code = code;
        this.deviceId = deviceId;
        this.deviceToken = deviceToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
