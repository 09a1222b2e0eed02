/*
 * Starts a share from the share screen. sharePending blocks repeat taps. The description and modal
 * id go to the feed share request, and andShare runs right away without waiting. The feed callback
 * sets sendFinished and lets the activity close once everything is done.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.view.View;
import android.widget.Toast;

import com.galleza.dy.lydingyue.social.api.ShareRequester;
import com.galleza.dy.lydingyue.util.MyApp;

/**
 * Shares the issue or collection to the app's feed with the description, and then to the chosen
 * other apps; the screen closes when both are done.
 */
class ShareClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only onFailure clears sharePending, so taps are ignored while a request is waiting and
        // after it succeeds.
        if (activity.sharePending) {
            return;
        }
        activity.sharePending = true;
        new ShareRequester().requestShare(true, activity.descriptionEdit.getText().toString(), null, null,
                activity.shareModal.getModalId(), new ShareRequester.ShareCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String shareId) {
                        activity.sendFinished = true;
                        activity.finishIfDone();
                    }

                    @Override
                    public void onFailure() {
                        activity.sharePending = false;
                        Toast.makeText(MyApp.getInstance(), "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
        // This runs as soon as requestShare returns, not from onSuccess, so the two shares proceed
        // side by side.
        activity.andShare();
    }
}
