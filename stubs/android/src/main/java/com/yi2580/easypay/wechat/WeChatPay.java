package com.yi2580.easypay.wechat;

import android.app.Activity;

/**
 * Stand-in for the yi2580 easypay: a WeChat payment of a prepaid order (app id, partner id,
 * prepay id, sign key), paid through PayManager.
 */
public final class WeChatPay {
    private final Activity activity;
    private final String appId;
    private final String partnerId;
    private final String prepayId;
    private final String signKey;
    private WeChatPayCallback callback;

    private WeChatPay(Builder builder) {
        activity = builder.activity;
        appId = builder.appId;
        partnerId = builder.partnerId;
        prepayId = builder.prepayId;
        signKey = builder.signKey;
    }

    public void setCallback(WeChatPayCallback callback) {
        this.callback = callback;
    }

    public WeChatPayCallback getCallback() {
        return callback;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public static final class Builder {
        private Activity activity;
        private String appId;
        private String partnerId;
        private String prepayId;
        private String signKey;

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder partnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public Builder prepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public Builder signKey(String signKey) {
            this.signKey = signKey;
            return this;
        }

        public WeChatPay build() {
            return new WeChatPay(this);
        }
    }
}
