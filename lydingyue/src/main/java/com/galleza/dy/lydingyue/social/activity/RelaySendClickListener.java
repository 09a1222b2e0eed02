/*
 * Forwards taps on the relay screen's send button to RelayActivity.send().
 */
package com.galleza.dy.lydingyue.social.activity;

import android.view.View;

/**
 * Sends the relay.
 */
class RelaySendClickListener implements View.OnClickListener {
    final RelayActivity activity;

    RelaySendClickListener(RelayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.send();
    }
}
