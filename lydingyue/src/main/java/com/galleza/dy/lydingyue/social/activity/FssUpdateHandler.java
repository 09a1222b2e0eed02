/*
 * Handles the reply to an intro update for a collection. It passes the returned collection JSON to
 * the editor screen, or shows a toast when the update fails.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.widget.Toast;

import com.galleza.dy.lydingyue.util.MyApp;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Takes the collection the server returns after its intro changed.
 */
class FssUpdateHandler extends AsyncHttpResponseHandler {
    final EditFSSActivity activity;

    FssUpdateHandler(EditFSSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The body is handed over as a string; EditFSSActivity.updateFromJson does the parsing.
        activity.updateFromJson(new String(responseBody));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // On failure only a toast appears ("intro save failed"), and the editor's data is left
        // unchanged.
        Toast.makeText(MyApp.getInstance(), "简介保存失败", Toast.LENGTH_SHORT).show();
    }
}
