/*
 * Closes MipcaActivityCapture when the attached view is clicked, by calling finish() on it.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class CaptureCloseClickListener implements View.OnClickListener {
    final MipcaActivityCapture activity;

    CaptureCloseClickListener(MipcaActivityCapture ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
