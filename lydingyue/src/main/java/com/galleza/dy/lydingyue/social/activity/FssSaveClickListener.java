/*
 * Sends the edited collection name to the folder API as a JSON PUT. On success the reply string
 * goes back to the calling editor under EditFSSActivity.EXTRA_FSS_STRING and the screen closes. On
 * failure the reply text, or a generic network message, appears in warnView. warningShown is then
 * set so that FssNameWatcher hides the warning on the next edit.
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
 * Renames the collection; the updated collection goes back to the editor. A refused name shows
 * the server's message under the field.
 */
class FssSaveClickListener implements View.OnClickListener {
    final EditFssNameActivity activity;

    FssSaveClickListener(EditFssNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The save button's selected state, kept by FssNameWatcher, is the only gate: taps while
        // the name is empty or unchanged send nothing.
        if (!activity.saveButton.isSelected()) {
            return;
        }
        try {
            JSONObject body = new JSONObject();
            // The collection id comes from the static currentFss, so that field must be set before
            // this screen can save.
            body.put("id", EditFssNameActivity.currentFss.getCollection().getId());
            // The name is trimmed the same way FssNameWatcher trims it, so the value sent is the
            // one the watcher approved.
            body.put("name", activity.nameEdit.getText().toString().trim());
            ApiClient.putWithContentType("http://social-api.example/api/folder", new StringEntity(body.toString(), "UTF-8"),
                    "application/json", new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            // The raw reply body is passed on unparsed; the receiving screen must
                            // read it as the updated collection.
                            activity.setResult(Activity.RESULT_OK,
                                    new Intent().putExtra(EditFSSActivity.EXTRA_FSS_STRING, new String(responseBody)));
                            activity.finish();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // With no reply body the generic network message is shown, otherwise
                            // the server's own text.
                            activity.warnView.setText(responseBody == null ? "网络出错，请稍后重试" : new String(responseBody));
                            activity.warnView.setVisibility(View.VISIBLE);
                            // This flag lets FssNameWatcher clear the warning as soon as the user
                            // edits the name again.
                            activity.warningShown = true;
                        }
                    });
        } catch (JSONException e) {
            // If the body cannot be built, no request is sent; the error is only printed and the
            // screen stays as it was.
            e.printStackTrace();
        }
    }
}
