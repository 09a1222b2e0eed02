/*
 * Closes JinshanActivity when the attached view is clicked, by calling finish() on it.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class JinshanCloseClickListener implements View.OnClickListener {
    final JinshanActivity activity;

    JinshanCloseClickListener(JinshanActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
