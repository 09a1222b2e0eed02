/*
 * Click handler that calls AppUtils.checkFeedbackVersion with true and then closes the feedback
 * view through its HomeFeedBack owner, passing the clicked view.
 */
package com.galleza.dy.lydingyue.view;

import android.view.View;

import com.galleza.dy.lydingyue.util.AppUtils;

class CloseClickListener implements View.OnClickListener {
    final HomeFeedBack feedBack;

    CloseClickListener(HomeFeedBack homeFeedBack) {
        this.feedBack = homeFeedBack;
    }

    @Override
    public void onClick(View v) {
        AppUtils.checkFeedbackVersion(true);
        feedBack.close(v);
    }
}
