/*
 * Applies the server's reply to a profile edit. The JSON body updates the logged-in user in place,
 * the login is saved, and the form is redrawn if the screen is still open. An unparsable reply or
 * a failed request ends in a toast.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.widget.Toast;

import com.galleza.dy.lydingyue.util.MyApp;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the profile the server returns after an edit and shows it.
 */
class UpdateResponseHandler extends AsyncHttpResponseHandler {
    final EditPersonalDataActivity activity;

    UpdateResponseHandler(EditPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            activity.userManager.getUser().updateFromJson(new JSONObject(new String(responseBody)));
            activity.userManager.saveLogin();
            // The reply can arrive after the screen starts closing. The stored user is still
            // updated; only the view refresh is skipped.
            if (!activity.isFinishing()) {
                activity.refreshUserInfo();
            }
        } catch (JSONException e) {
            // A body that does not parse as a JSON object skips saveLogin and shows a failure
            // toast.
            Toast.makeText(MyApp.getInstance(), "修改失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
