/*
 * Receives subscription status changes and clears the takeButton busy flag set on click. It then
 * updates the magazine's subscribed flag and relabels the button.
 */
package com.galleza.dy.lydingyue.activity;

import com.galleza.dy.lydingyue.common.SubscribeController;

class SubscribeStateCallback2 implements SubscribeController.StatusListener {

    private final BookMainActivity activity;

    SubscribeStateCallback2(BookMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(String magazineId, int state) {
        activity.takeButton.setSelected(false);
        // States 1 and 6 mark the magazine subscribed, and 2 and 5 mark it unsubscribed. Any other
        // state keeps the old flag, but the label is still refreshed.
        switch (state) {
            case 1:
            case 6:
                activity.magazine.setSubscribed(true);
                break;
            case 2:
            case 5:
                activity.magazine.setSubscribed(false);
                break;
        }
        activity.takeButton.setText(activity.magazine.isSubscribed() ? "已定制" : "定制");
    }
}
