/*
 * Opens the profile editing screen when the edit control is tapped.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the editing of the own profile.
 */
class EditClickListener implements View.OnClickListener {
    final MeInfoActivity activity;

    EditClickListener(MeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent carries no extras, so the editor must find the current user on its own.
        activity.startActivity(new Intent(activity, EditPersonalDataActivity.class));
    }
}
