/*
 * Handles the HTTP reply to the label submission and dismisses the activity's loading dialog on
 * either outcome. On success it opens MainActivity and finishes LabelActivity. On failure it shows
 * a network-error toast and keeps the user on the page, so they can submit again.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class LabelSubmitResponseHandler extends AsyncHttpResponseHandler {
    final LabelActivity activity;

    LabelSubmitResponseHandler(LabelActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.loadingDialog.dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.loadingDialog.dismiss();
        activity.toast("网络出错!请稍后重试");
    }
}
