/*
 * When the magazine-group request succeeds with at least one group, shows that first group's name
 * as the title and its resources in the topic screen's magazine list. The grid adapter is created
 * on the first result and only refreshed after that.
 */
package com.galleza.dy.lydingyue.social.activity;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.TakeMagazineAdapter;
import com.galleza.dy.lydingyue.modal.MagazineGroup;
import com.galleza.dy.lydingyue.social.api.PagedRequest;

/**
 * Shows the magazines of the first recommended group under the topic's articles.
 */
class ThemDataListener implements PagedRequest.StateListener {
    final ThemContentActivity activity;

    ThemDataListener(ThemContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        // Failures and empty results leave whatever was shown before untouched.
        if (state != PagedRequest.STATE_OK || activity.groupEngine.getItems().isEmpty()) {
            return;
        }
        MagazineGroup group = activity.groupEngine.getItems().get(0);
        activity.magazineTitle = group.getGroupName();
        activity.groupTitle.setText(group.getGroupName());
        activity.takeMagazines.clear();
        activity.takeMagazines.addAll(group.getResourceList());
        // The adapter is created once over takeMagazines; later results refill that same list and
        // only notify.
        if (activity.magazineAdapter == null) {
            activity.magazineAdapter = new TakeMagazineAdapter(activity, R.layout.item_find_magazine, activity.takeMagazines);
            activity.groupList.setAdapter(activity.magazineAdapter);
        } else {
            activity.magazineAdapter.notifyDataSetChanged();
        }
    }
}
