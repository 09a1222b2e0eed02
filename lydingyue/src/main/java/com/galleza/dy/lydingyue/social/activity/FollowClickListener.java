package com.galleza.dy.lydingyue.social.activity;

import android.view.View;

/**
 * Follows or unfollows the shown user; logged-out users are asked to log in.
 */
class FollowClickListener implements View.OnClickListener {
    final MeInfoActivity activity;

    FollowClickListener(MeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isLogin()) {
            activity.cratorOnlyLoginAlert();
            return;
        }
        activity.user.updateFollow(!activity.user.isFollow());
        activity.refresh();
    }
}
