package com.galleza.hulu.entity.login;

import java.io.Serializable;

/** The answer to a verified SMS code: a token for the next step (e.g. setting a new password). */
public class CodeResponse implements Serializable {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
