/*
 * Serializable request body for sending an SMS code: the phone number plus three captcha values,
 * set one by one or all at once.
 */
package com.quavevex.reading.mvp.model.entity.request;

/**
 * A request for a verification code by SMS, with the captcha ticket that allows it.
 */
public class SendSmsParm implements java.io.Serializable {
    private String mobile;
    private String ticket;
    private String randStr;
    private String token;

    /**
     * Leaves every field null.
     */
    public SendSmsParm() {
    }

    /**
     * All four parameters are Strings, so swapped arguments still compile. Pass them as mobile,
     * ticket, randStr, token.
     */
    public SendSmsParm(String mobile, String ticket, String randStr, String token) {
        this.mobile = mobile;
        this.ticket = ticket;
        this.randStr = randStr;
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRandStr() {
        return randStr;
    }

    public void setRandStr(String randStr) {
        this.randStr = randStr;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
