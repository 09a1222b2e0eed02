/*
 * Receives the result of a Umeng social post. It shows "分享成功" only when the status code equals
 * ST_CODE_SUCCESSED and "分享失败" for any other code. onStart does nothing, and the platform and
 * entity are not consulted.
 */
package com.galleza.dy.lydingyue.third;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Tells whether the WeChat share went through.
 */
class ShareListener implements SocializeListeners.SnsPostListener {
    final UmengShare share;

    ShareListener(UmengShare share) {
        this.share = share;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int statusCode, SocializeEntity entity) {
        // The application instance is used for the toast, so the message does not depend on any
        // activity still being alive.
        Toast.makeText(com.galleza.dy.lydingyue.util.MyApp.getInstance(),
                statusCode == StatusCode.ST_CODE_SUCCESSED ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
    }
}
