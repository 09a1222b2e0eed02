/*
 * Starts two shares on a single tap: the feed request through ShareRequester, then andShare for
 * the other apps. It coordinates with the activity through fields shared with it: sharePending,
 * shareEngine and platformDone.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.view.View;
import android.widget.Toast;

import com.galleza.dy.lydingyue.social.api.ShareRequester;
import com.galleza.dy.lydingyue.util.MyApp;

/**
 * Shares the article to the app's feed with the comment, and then to the chosen other apps; the
 * screen closes when both are done.
 */
class ArticleClickListener implements View.OnClickListener {
    final ShareArticleActivity activity;

    ArticleClickListener(ShareArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag blocks repeat taps while a share is running. Success never clears it, so after
        // success further taps are ignored until the screen closes.
        if (activity.sharePending) {
            return;
        }
        activity.sharePending = true;
        // The requester is created on the first tap and reused on later ones, for example after a
        // failure.
        if (activity.shareEngine == null) {
            activity.shareEngine = new ShareRequester();
        }
        activity.shareEngine.requestShare(activity.lcarticleMode, activity.commentEdit.getText().toString(),
                activity.resourceId, activity.titleId, activity.lcarticleId, new ShareRequester.ShareCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String shareId) {
                        // Only the feed half is marked done here; finishIfDone decides whether the
                        // screen can close.
                        activity.platformDone = true;
                        activity.finishIfDone();
                    }

                    @Override
                    public void onFailure() {
                        // Clearing the flag is what lets the user tap again after a failed feed
                        // share; the toast reads "share failed".
                        activity.sharePending = false;
                        Toast.makeText(MyApp.getInstance(), "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
        // This runs at once, without waiting for the feed request's callback, so both shares
        // proceed in parallel.
        activity.andShare();
    }
}
