/*
 * Opens the red-pack share sheet on click through showRedPak, which inflates it once and reuses
 * it.
 */
package com.galleza.dy.lydingyue.article.ui;

import android.view.View;

class RedPakClickListener implements View.OnClickListener {

    final AriticlePrivateActivity activity;

    RedPakClickListener(AriticlePrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRedPak();
    }
}
