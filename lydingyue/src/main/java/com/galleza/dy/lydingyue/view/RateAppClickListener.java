/*
 * Click handler that opens the app's store listing through a market URI in a new task, then calls
 * AppUtils.checkFeedbackVersion with true and closes the feedback view.
 */
package com.galleza.dy.lydingyue.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galleza.dy.lydingyue.util.AppUtils;

class RateAppClickListener implements View.OnClickListener {
    final HomeFeedBack feedBack;

    RateAppClickListener(HomeFeedBack homeFeedBack) {
        this.feedBack = homeFeedBack;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=com.galleza.dy.lydingyue");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without an app that handles market links the launch throws ActivityNotFoundException;
        // catching it lets the version call and close still run.
        try {
            feedBack.context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No store application available; continue to close the view.
        }
        AppUtils.checkFeedbackVersion(true);
        feedBack.close(v);
    }
}
