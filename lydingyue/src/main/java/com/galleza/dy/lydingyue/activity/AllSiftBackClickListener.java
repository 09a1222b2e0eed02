/*
 * Finishes the AllSiftActivity given at construction whenever the view this listener is set on is
 * clicked.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class AllSiftBackClickListener implements View.OnClickListener {
    final AllSiftActivity activity;

    AllSiftBackClickListener(AllSiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
