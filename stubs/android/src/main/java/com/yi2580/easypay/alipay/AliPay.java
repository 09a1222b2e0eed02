package com.yi2580.easypay.alipay;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Stand-in for the yi2580 easypay: an Alipay order signed by the server (app id, method, sign
 * type, timestamp, notify URL, biz content, signature), paid through PayManager.
 */
public final class AliPay {
    private final Activity activity;
    private final String appId;
    private final String method;
    private final String signType;
    private final String timestamp;
    private final String notifyUrl;
    private final String bizContent;
    private final String sign;
    private AliPayCallback callback;

    private AliPay(Builder builder) {
        activity = builder.activity;
        appId = builder.appId;
        method = builder.method;
        signType = builder.signType;
        timestamp = builder.timestamp;
        notifyUrl = builder.notifyUrl;
        bizContent = builder.bizContent;
        sign = builder.sign;
    }

    public void setCallback(AliPayCallback callback) {
        this.callback = callback;
    }

    public AliPayCallback getCallback() {
        return callback;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The order's trade number, from the biz content (out_trade_no), or "" when it names none. */
    public String getOutTradeNo() {
        try {
            return new JSONObject(bizContent).optString("out_trade_no");
        } catch (Exception e) {
            return "";
        }
    }

    public static final class Builder {
        private Activity activity;
        private String appId;
        private String method;
        private String signType;
        private String timestamp;
        private String notifyUrl;
        private String bizContent;
        private String sign;

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder signType(String signType) {
            this.signType = signType;
            return this;
        }

        public Builder timestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder notifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        public Builder bizContent(String bizContent) {
            this.bizContent = bizContent;
            return this;
        }

        public Builder sign(String sign) {
            this.sign = sign;
            return this;
        }

        public AliPay build() {
            return new AliPay(this);
        }
    }
}
