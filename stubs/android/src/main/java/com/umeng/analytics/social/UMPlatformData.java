/*
 * Stand-in for Umeng analytics' social platform record: the platform and the user name.
 */
package com.umeng.analytics.social;

public class UMPlatformData {
    public enum UMedia {
        SINA_WEIBO, TENCENT_QQ, TENCENT_QZONE, WEIXIN_FRIENDS, WEIXIN_CIRCLE
    }

    private final UMedia media;
    private final String userId;

    public UMPlatformData(UMedia media, String userId) {
        this.media = media;
        this.userId = userId;
    }

    public UMedia getMeida() {
        return media;
    }

    public String getUsid() {
        return userId;
    }
}
