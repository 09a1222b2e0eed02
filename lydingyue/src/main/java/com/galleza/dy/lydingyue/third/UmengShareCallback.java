/*
 * Reports the outcome of a share made with UmengShareHelper as a toast on the helper's activity;
 * the helper uses one instance, held in its listener field, for every ShareAction.
 */
package com.galleza.dy.lydingyue.third;

import android.widget.Toast;

import com.galleza.dy.lydingyue.util.RedEnvelopeUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class UmengShareCallback implements UMShareListener {
    final UmengShareHelper owner;
    UmengShareCallback(UmengShareHelper owner){
        this.owner = owner;
    }
    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Only a successful share triggers RedEnvelopeUtil.requestTask, before the toast.
        RedEnvelopeUtil.requestTask(owner.activity, 3);
        Toast.makeText(owner.activity,"分享成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(owner.activity,"分享失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(owner.activity,"分享取消了",Toast.LENGTH_SHORT).show();
    }
}
