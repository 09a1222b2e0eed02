/*
 * Receives the relay request's result. Both outcomes dismiss the progress dialog and clear the
 * sending flag. Success shows a toast and finishes the screen; failure shows a network error toast
 * and leaves the screen open.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.widget.Toast;

import com.galleza.dy.lydingyue.util.MyApp;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Closes the relay screen once the relay is stored; a failure lets the user send again.
 */
class RelayResponseListener extends AsyncHttpResponseHandler {
    final RelayActivity activity;

    RelayResponseListener(RelayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The dialog is dismissed on both paths, so it never stays up after the response is
        // handled.
        activity.progressDialog.dismiss();
        activity.sending = false;
        Toast.makeText(MyApp.getInstance(), "转发成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.progressDialog.dismiss();
        activity.sending = false;
        Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
