/*
 * Click handler that calls LabelActivity.submitFeatures and turns its checked JSON or encoding
 * exceptions into a failure toast.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

import org.json.JSONException;

import java.io.UnsupportedEncodingException;

/**
 * Sends the chosen features.
 */
class LabelSubmitClickListener implements View.OnClickListener {
    final LabelActivity activity;

    LabelSubmitClickListener(LabelActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.submitFeatures();
        } catch (JSONException | UnsupportedEncodingException e) {
            // Only these two checked exceptions show the toast; unchecked exceptions are not
            // caught here.
            activity.toast("提交失败");
        }
    }
}
