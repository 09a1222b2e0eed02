/*
 * Applies a subscription status reported by SubscribeController to ContentsActivity: it re-enables
 * the collect button, updates the magazine's subscribed flag, and redraws the button's selection
 * and label from that flag.
 */
package com.galleza.dy.lydingyue.activity;

import com.galleza.dy.lydingyue.common.SubscribeController;

class SubscribeStateCallback implements SubscribeController.StatusListener {
    final ContentsActivity contentsActivity;

    SubscribeStateCallback(ContentsActivity contentsActivity) {
        this.contentsActivity = contentsActivity;
    }

    @Override
    public void onStatusChanged(String subscriberId, int status) {
        // Re-enabled for every status, including unknown ones, so the user can always tap again.
        contentsActivity.collectButton.setState(true);
        // Status 1 or 6 marks the magazine subscribed and 2 or 5 unsubscribed; any other value,
        // such as 3, leaves the flag unchanged, so the button keeps its old look.
        switch (status) {
            case 1:
            case 6:
                contentsActivity.magazine.setSubscribed(true);
                break;
            case 2:
            case 5:
                contentsActivity.magazine.setSubscribed(false);
                break;
            default:
                break;
        }

        contentsActivity.collectButton.setSelected(contentsActivity.magazine
                .isSubscribed());
        contentsActivity.collectButton
                .setText(contentsActivity.magazine.isSubscribed() ? "已定制" : "定制");
    }
}
