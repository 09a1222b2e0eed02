/*
 * Taps on a message row open the sender's profile. The user is handed to MeInfoActivity through
 * its static pending slot before the activity starts.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.social.modal.Message2;

/**
 * Opens the profile of the user a message is from.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessagesListActivity activity;

    MessageItemClickListener(MessagesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the loaded message count are ignored, so get() below cannot go
        // out of range.
        if (position >= activity.loader.getItems().size()) {
            return;
        }
        Message2 message = activity.loader.getItems().get(position);
        if (message.getUser() != null) {
            // This must come before startActivity, because the intent itself carries no user.
            MeInfoActivity.setPendingUser(message.getUser(), MeInfoActivity.TYPE_FOLLOWEE);
            activity.startActivity(new Intent(activity, MeInfoActivity.class));
        }
    }
}
