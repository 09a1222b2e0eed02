package com.galleza.dy.lydingyue.social.activity;

import android.view.View;

/**
 * Opens the list behind a tapped count (relays, followees, followers).
 */
class CountClickListener implements View.OnClickListener {
    final MeInfoActivity activity;

    CountClickListener(MeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCountPage(v);
    }
}
