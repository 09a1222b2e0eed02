package com.galleza.dy.lydingyue.social.activity;

import android.view.View;

import com.galleza.dy.lydingyue.engine.ImModule;

/**
 * Opens a private chat with the shown user; logged-out users are asked to log in.
 */
class PrivateLetterClickListener implements View.OnClickListener {
    final MeInfoActivity activity;

    PrivateLetterClickListener(MeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isLogin()) {
            activity.cratorOnlyLoginAlert();
            return;
        }
        ImModule.getInstance().imStratChat(activity, activity.user.getUserID(), null);
    }
}
