/*
 * Plain serializable holder for a push registration reply: a token, the account it belongs to, and
 * a second token.
 */
package com.quavevex.reading.mvp.model.entity.common;

import java.io.Serializable;

/**
 * The device token the push service registered, for the account it belongs to.
 */
public class PushRegisterResult implements Serializable {

    private String token;
    private String account;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * A second token beside token. It stays null unless set, and nothing here relates the two.
     */
    private String otherToken;

    public String getOtherToken() {
        return otherToken;
    }

    public void setOtherToken(String otherToken) {
        this.otherToken = otherToken;
    }
}
