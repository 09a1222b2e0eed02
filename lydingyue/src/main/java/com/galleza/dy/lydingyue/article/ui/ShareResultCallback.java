/*
 * Receives the server's reply to a share request for one chosen SHARE_MEDIA. A non-empty share id
 * is turned into a title, a description and a link, which UmengShareHelper then shares. An empty
 * id or a failure dismisses the wait dialog in Config.dialog and shows a network error toast.
 * onStart does nothing.
 */
package com.galleza.dy.lydingyue.article.ui;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.social.api.ShareRequester;
import com.galleza.dy.lydingyue.third.UmengShareHelper;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.umeng.socialize.Config;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultCallback implements ShareRequester.ShareCallback {

    final AriticlePrivateActivity activity;
    final SHARE_MEDIA media;

    ShareResultCallback(AriticlePrivateActivity activity, SHARE_MEDIA media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String shareId) {

        // An empty share id is handled the same way as onFailure.
        if (TextUtils.isEmpty(shareId)) {
            Config.dialog.dismiss();
            activity.toast("网络出错,请稍后重试!");
        } else {
            // The title is the user's nickname, a fixed invitation phrase, the resource name, "|"
            // and the article title. The description also contains the nickname.
            String title = activity.user.getNick()
                    + "花钱请五位最好的朋友来阅读！"
                    + activity.getArticleBody().getResourceName() + "|"
                    + activity.getArticleBody().getTitle();
            String description = "名刊会App深度好文,全年价值98元定制知识服务会员,"
                    + activity.user.getNick() + "请5位朋友免费看,快来抢读!";
            UmengShareHelper shareHelper = new UmengShareHelper(
                    activity);
            // The link is a fixed share address followed by the share id, so each successful
            // request gets its own page.
            String url = "http://share-host.example/share/" + shareId;
            shareHelper.shareWithMedia(
                    media,
                    title,
                    activity.getArticleBody().getShareImg(),
                    url, description);
            DebugLog.debugLog("抢读", url);
            DebugLog.debugLog("抢读title", title);
            DebugLog.debugLog("抢读描述", description);
        }

    }

    @Override
    public void onFailure() {
        Config.dialog.dismiss();
        activity.toast("网络出错,请稍后重试!");
    }

}
