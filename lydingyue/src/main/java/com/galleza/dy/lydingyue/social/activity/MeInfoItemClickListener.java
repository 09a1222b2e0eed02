/*
 * Handles taps in the profile's expandable list. Flat positions are unpacked into group and child,
 * and only child rows open a collection. The folder screen receives that collection plus a copy of
 * every collection in its group.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.galleza.dy.lydingyue.social.modal.ArticleCollection;

import java.util.ArrayList;

/**
 * Opens the tapped collection of the profile's lists, with the other collections of its group.
 */
class MeInfoItemClickListener implements AdapterView.OnItemClickListener {
    final MeInfoActivity activity;

    MeInfoItemClickListener(MeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener receives a flat position that also counts group header rows, so it is first
        // converted to a packed group/child position.
        long packed = ((ExpandableListView) parent).getExpandableListPosition(position);
        // Taps on group headers open nothing.
        if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            return;
        }
        int group = ExpandableListView.getPackedPositionGroup(packed);
        ArticleCollection folder = (ArticleCollection) activity.adapter.getChild(group,
                ExpandableListView.getPackedPositionChild(packed));
        // The group list is copied, so the folder screen's changes to that list do not reach
        // activity.groupItems.
        FSSMainActivity.startWithFolder(activity, folder, new ArrayList<ArticleCollection>(activity.groupItems.get(group)));
    }
}
