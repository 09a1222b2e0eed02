/*
 * Reports the outcome of a social share with a short toast on the share screen. Only a successful
 * share also calls RedEnvelopeUtil.requestTask before its toast.
 */
package com.galleza.dy.lydingyue.verse.ui;

import android.widget.Toast;

import com.galleza.dy.lydingyue.util.RedEnvelopeUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final VerseShareActivity activity;

    ShareResultListener(VerseShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Runs before the toast, with the share activity as context and the fixed argument 3.
        RedEnvelopeUtil.requestTask(activity, 3);
        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, "分享取消了", Toast.LENGTH_SHORT).show();
    }
}
