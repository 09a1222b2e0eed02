/*
 * Shows or hides the topic screen's related-collections list after the topic request. A failure or
 * empty result hides the list. Otherwise the adapter is built once over the engine's item list and
 * refreshed on later results.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.view.View;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.social.adapter.RelatedAdapter;
import com.galleza.dy.lydingyue.social.api.PagedRequest;

/**
 * Shows the collections related to the topic below its articles.
 */
class TopicDataListener implements PagedRequest.StateListener {
    final ThemContentActivity activity;

    TopicDataListener(ThemContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        if (state != PagedRequest.STATE_OK || activity.topicEngine.getItems().isEmpty()) {
            // Hiding the list on any failure means earlier related items do not stay on screen.
            activity.relatedList.setVisibility(View.GONE);
            return;
        }
        if (activity.relatedAdapter == null) {
            activity.relatedAdapter = new RelatedAdapter(activity, R.layout.item_fss_top,
                    activity.topicEngine.getItems(), false);
            activity.relatedList.setAdapter(activity.relatedAdapter);
        } else {
            activity.relatedAdapter.notifyDataSetChanged();
        }
        activity.relatedList.setVisibility(View.VISIBLE);
    }
}
