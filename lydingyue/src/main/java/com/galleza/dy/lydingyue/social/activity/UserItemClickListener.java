/*
 * Opens the profile of a tapped user in a user list. The MinUser and the list's type are handed to
 * MeInfoActivity before it starts; rows that are not users are ignored.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.social.modal.MinUser;

/**
 * Opens the profile of the tapped user.
 */
class UserItemClickListener implements AdapterView.OnItemClickListener {
    final UserListActivity activity;

    UserItemClickListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof MinUser) {
            // This must precede startActivity, since the intent carries nothing.
            MeInfoActivity.setPendingUser((MinUser) item, activity.listType);
            activity.startActivity(new Intent(activity, MeInfoActivity.class));
        }
    }
}
