package com.galleza.dy.lydingyue.view;

import android.view.View;

import com.galleza.dy.lydingyue.util.AppUtils;

/**
 * The "no" of the first feedback question: the feedback card closes and is not asked again for
 * this version.
 */
class BackClickListener implements View.OnClickListener {
    final HomeFeedBack feedBack;

    BackClickListener(HomeFeedBack homeFeedBack) {
        this.feedBack = homeFeedBack;
    }

    @Override
    public void onClick(View v) {
        AppUtils.checkFeedbackVersion(true);
        feedBack.close(v);
    }
}
