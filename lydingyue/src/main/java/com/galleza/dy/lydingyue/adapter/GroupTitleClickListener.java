/*
 * When a group title is tapped, opens MagazineListActivity for that MagazineGroup. The intent
 * carries three extras: the group name as "title", its ID as "GroupID", and "from" set to 1. The
 * adapter's Context is used both to build the intent and to start it.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Intent;
import android.view.View;

import com.galleza.dy.lydingyue.activity.MagazineListActivity;
import com.galleza.dy.lydingyue.modal.MagazineGroup;

class GroupTitleClickListener implements View.OnClickListener {
    final MagazineGroup group;
    final MagazineGroupAdapter adapter;

    GroupTitleClickListener(MagazineGroupAdapter adapter,
                            MagazineGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.getContext(), MagazineListActivity.class);
        intent.putExtra("title", group.getGroupName());
        intent.putExtra("GroupID", group.getGroupID());
        intent.putExtra("from", 1);
        adapter.getContext().startActivity(intent);
    }
}
