package com.tencent.android.tpush;

/**
 * Stand-in for XG push's registration result.
 */
public class XGPushRegisterResult {
    private final String account;
    private final String token;
    private final String otherPushToken;

    public XGPushRegisterResult(String account, String token, String otherPushToken) {
        this.account = account;
        this.token = token;
        this.otherPushToken = otherPushToken;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public String getOtherPushToken() {
        return otherPushToken;
    }
}
