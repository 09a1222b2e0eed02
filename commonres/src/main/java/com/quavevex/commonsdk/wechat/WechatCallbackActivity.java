/*
 * Umeng's WeChat callback activity, which finishes with no transition because both animation
 * resources passed are 0.
 */
package com.quavevex.commonsdk.wechat;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WechatCallbackActivity extends WXCallbackActivity {
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
