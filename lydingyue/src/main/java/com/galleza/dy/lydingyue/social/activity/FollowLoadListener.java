/*
 * Marks the profile load as finished and shows the loaded follow data unless the load reported an
 * error.
 */
package com.galleza.dy.lydingyue.social.activity;

import com.galleza.dy.lydingyue.social.api.PagedRequest;

/**
 * Shows the loaded profile (counts, follow state) of the user.
 */
class FollowLoadListener implements PagedRequest.StateListener {
    final MeInfoActivity activity;

    FollowLoadListener(MeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        activity.followLoaded = true;
        // On STATE_ERROR the view is not refreshed, but followLoaded is still set so that
        // updateReadyState can move on.
        if (state != PagedRequest.STATE_ERROR) {
            activity.refresh();
        }
        activity.updateReadyState();
    }
}
