/*
 * Toggles the current magazine's subscription from ContentsActivity; a logged-out user gets a
 * login prompt instead.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.common.SubscribeController;

class SubscribeClickListener implements View.OnClickListener {
    private final ContentsActivity contentsActivity;
    private final SubscribeController subscriber;

    SubscribeClickListener(ContentsActivity contentsActivity,
            SubscribeController subscriber) {
        this.contentsActivity = contentsActivity;
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(View view) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            contentsActivity.cratorOnlyLoginAlert();
        } else {
            // collectButton's state works as a busy guard: it is set false before the request so
            // repeated taps are ignored, and SubscribeStateCallback sets it back to true when a
            // status arrives.
            if (contentsActivity.collectButton.getState()) {
                contentsActivity.collectButton.setState(false);
                // The request is the opposite of the current flag; the flag itself is updated
                // later by the status callback, not here.
                if (contentsActivity.magazine.isSubscribed())
                    subscriber.unsubscribe();
                else
                    subscriber.subscribe();
            }
        }
    }
}
