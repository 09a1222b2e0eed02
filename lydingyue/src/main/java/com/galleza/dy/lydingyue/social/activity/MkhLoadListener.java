/*
 * Called when the magazine-group loader reports a state. It marks the profile info as ready; on
 * success, it replaces the activity's magazines with the first group's resources and shows the
 * chooser. It then has the activity recompute its ready state.
 */
package com.galleza.dy.lydingyue.social.activity;

import com.galleza.dy.lydingyue.modal.MagazineGroup;
import com.galleza.dy.lydingyue.social.api.PagedRequest;

/**
 * Fills the magazine chooser of the editors' account with the first recommended group.
 */
class MkhLoadListener implements PagedRequest.StateListener {
    final MeInfoActivity activity;

    MkhLoadListener(MeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        // Set for every state, failures included, before updateReadyState reads it.
        activity.infoReady = true;
        if (state == PagedRequest.STATE_OK && activity.mkhLoader.getItems().size() > 0) {
            MagazineGroup group = activity.mkhLoader.getItems().get(0);
            activity.magazines.clear();
            activity.magazines.addAll(group.getResourceList());
            activity.mkhAdapter.notifyDataSetChanged();
            activity.mkhChooseView.setVisibility(android.view.View.VISIBLE);
        }
        activity.updateReadyState();
    }
}
