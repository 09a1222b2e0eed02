/*
 * Posts a comment on the shown collection. The trimmed text and the collection id are sent as a
 * JSON body, and the send button is disabled while the request runs. Success shows a toast and
 * closes the screen; any failure re-enables the button and shows a network error toast.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.galleza.dy.lydingyue.social.net.ApiClient;
import com.galleza.dy.lydingyue.util.MyApp;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the comment on the collection and closes the screen once it is stored.
 */
class SendClickListener implements View.OnClickListener {
    final FSSCommentActivity activity;

    SendClickListener(FSSCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String comment = activity.commentEdit.getText().toString().trim();
        // Empty or whitespace-only input shows a prompt toast only; no request is made.
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(MyApp.getInstance(), "请输入评论", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button is disabled before the request so a second tap cannot post the same comment
        // twice; every failing path below turns it back on.
        activity.sendButton.setEnabled(false);
        try {
            JSONObject body = new JSONObject();
            // The id comes from the collection attached to fssItem, which must be set before the
            // button is tapped.
            body.put("folderId", activity.fssItem.getCollection().getId());
            body.put("content", comment);
            ApiClient.post("http://social-api.example/api/folder/comment", new StringEntity(body.toString(), "UTF-8"),
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            Toast.makeText(MyApp.getInstance(), "评论成功", Toast.LENGTH_SHORT).show();
                            // The button stays disabled here because the screen is closing.
                            activity.finish();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            activity.sendButton.setEnabled(true);
                            Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (JSONException e) {
            // If the body cannot be built, nothing is sent, so the button is released for another
            // try.
            activity.sendButton.setEnabled(true);
        }
    }
}
