/*
 * Turns the reply to a share request into calls on a ShareCallback. Both paths call onStart first
 * and then exactly one of onSuccess or onFailure. With a null callback the reply is ignored.
 */
package com.galleza.dy.lydingyue.social.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.util.DebugLog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShareResponseHandler extends AsyncHttpResponseHandler {

    final ShareRequester owner;
    final ShareRequester.ShareCallback callback;

    ShareResponseHandler(ShareRequester requester, ShareRequester.ShareCallback callback) {
        owner = requester;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (callback != null) {
            callback.onStart();
            DebugLog.debugLog("请求成功", new String(responseBody));
            try {
                String str = new String(responseBody);
                JSONObject json = new JSONObject(str);
                // Success needs a Code field equal to the compared string and a ShareId field. A
                // different code, a missing field or an unparsable body falls through to
                // onFailure.
                if (json.getString("Code").equals("0000")) {
                    callback.onSuccess(json.getString("ShareId"));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onFailure();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (callback != null) {
            callback.onStart();
            callback.onFailure();
        }
    }
}
