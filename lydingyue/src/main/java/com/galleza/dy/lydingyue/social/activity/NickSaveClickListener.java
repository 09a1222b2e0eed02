/*
 * Saves the edited nick only when NickWatcher has flagged it as changed. The trimmed text is sent
 * as JSON in a PUT. On success, the response body goes back to the caller as the user string and
 * the screen closes. On failure, the warning view shows the response body or a network error text.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galleza.dy.lydingyue.social.net.ApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves a changed nick; the updated user goes back to the profile editor. A refused nick shows the
 * server's message under the field.
 */
class NickSaveClickListener implements View.OnClickListener {
    final EditNickActivity activity;

    NickSaveClickListener(EditNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // nickChanged is false for an empty nick or one equal to the current nick, so those taps
        // send nothing.
        if (!activity.nickChanged) {
            return;
        }
        try {
            JSONObject body = new JSONObject();
            // The text is trimmed, matching the check NickWatcher uses to set nickChanged.
            body.put("username", activity.nickEdit.getText().toString().trim());
            ApiClient.putWithContentType("http://plus-app.example/api/user", new StringEntity(body.toString(), "UTF-8"),
                    "application/json", new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            // The raw body is passed on as text under USER_STRING_KEY, unparsed.
                            String user = new String(responseBody);
                            activity.setResult(Activity.RESULT_OK,
                                    new Intent().putExtra(EditPersonalDataActivity.USER_STRING_KEY, user));
                            activity.finish();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // When there is a response body, the server's own text becomes the
                            // warning; when there is none, a fixed network error text is shown.
                            activity.warnView.setText(responseBody == null ? "网络出错，请稍后重试" : new String(responseBody));
                            activity.warnView.setVisibility(View.VISIBLE);
                        }
                    });
        } catch (JSONException e) {
            // If the JSON body cannot be built, no request is sent and nothing is shown.
            e.printStackTrace();
        }
    }
}
