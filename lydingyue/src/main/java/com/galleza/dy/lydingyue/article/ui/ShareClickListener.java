/*
 * Opens ShareArticleActivity for the loaded article, but only when the article body exists, has
 * content and has a share bitmap; otherwise a toast asks the user to wait. The lc path sends
 * lcArticleId. The resource path sends the body's own id and resource id.
 */
package com.galleza.dy.lydingyue.article.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.galleza.dy.lydingyue.social.activity.ShareArticleActivity;
import com.galleza.dy.lydingyue.util.MyApp;

class ShareClickListener implements View.OnClickListener {

    final AriticlePrivateActivity activity;

    ShareClickListener(AriticlePrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All three checks must pass. The share bitmap can still be null after the content has
        // arrived, so it is checked separately.
        if (activity.getArticleBody() != null
                && !TextUtils.isEmpty(activity.getArticleBody().getContent())
                && activity.getArticleBody().getShareBitmap() != null) {

            if (activity.isLcArticle) {
                // The first image argument is the share image only if isHaveImg is true, and
                // otherwise an empty string; the second argument always carries the share image.
                // An empty author falls back to the fixed label "编辑部" (editorial department).
                ShareArticleActivity.startWithArticleId(
                        activity,
                        activity.shareType,
                        activity.getArticleBody().getUrl(),
                        activity.getArticleBody().isHaveImg() ? activity
                                .getArticleBody().getShareImg() : "",
                        activity.getArticleBody().getShareImg(),
                        activity.lcArticleId, activity.getArticleBody().getTitle(),
                        TextUtils.isEmpty(activity.getArticleBody().getAuthor()) ? "编辑部" :
                                activity.getArticleBody().getAuthor()
                );
            } else {
                // This path takes its ids from the loaded ArticleBody, not from the intent's
                // resourceId and titleId.
                ShareArticleActivity
                        .startWithTitleId(
                                activity,
                                activity.shareType,
                                activity.getArticleBody().getUrl(),
                                activity.getArticleBody().isHaveImg() ? activity
                                        .getArticleBody().getShareImg() : "",
                                activity.getArticleBody().getShareImg(),
                                activity.getArticleBody().getId(),
                                activity.getArticleBody().getResouceID(),
                                activity.getArticleBody().getTitle(),
                                TextUtils.isEmpty(activity.getArticleBody().getAuthor()) ? "编辑部" :
                                        activity.getArticleBody().getAuthor());
            }


        } else {
            // The toast uses the application instance as its context, not the activity.
            Toast.makeText(MyApp.getInstance(), "文章还未加载成功请稍后！",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
