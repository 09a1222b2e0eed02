/*
 * Toggles the magazine's subscription through SubscribeController, choosing unsubscribe or
 * subscribe from the magazine's current flag.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

import com.galleza.dy.lydingyue.common.SubscribeController;

class SubscribeClickListener2 implements View.OnClickListener {

    private final BookMainActivity activity;
    private final SubscribeController subscribeHelper;

    SubscribeClickListener2(BookMainActivity activity, SubscribeController subscribeController) {
        this.activity = activity;
        this.subscribeHelper = subscribeController;
    }

    @Override
    public void onClick(View v) {
        // A selected takeButton marks a request in flight. Clicks are ignored while it is selected
        // or before subscription state is initialised, so a second request cannot start.
        // SubscribeStateCallback2 clears the selection.
        if (activity.takeButton.isSelected() || !activity.subscribeInitDone) {
            return;
        }
        activity.takeButton.setSelected(true);
        if (activity.magazine.isSubscribed()) {
            subscribeHelper.unsubscribe();
        } else {
            subscribeHelper.subscribe();
        }
    }
}
