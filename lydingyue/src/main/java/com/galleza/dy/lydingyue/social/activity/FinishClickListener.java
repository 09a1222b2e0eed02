/*
 * Sends the typed nick to the user API as a JSON PUT and guards against empty input and repeat
 * taps. On success it stores the reply in the session user, saves the login and closes the screen.
 * On failure it shows the reply text in warnView. The submitting flag is shared with the activity
 * and is cleared on every exit path.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.view.View;

import com.galleza.dy.lydingyue.social.net.ApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the nick of the new account and closes the screen; a refused nick shows the server's
 * message.
 */
class FinishClickListener implements View.OnClickListener {
    final SetNickActivity activity;

    FinishClickListener(SetNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The nick is trimmed, so input of spaces only counts as empty and is never sent.
        final String nick = activity.nickEdit.getText().toString().trim();
        // While a request is pending, further taps return here, so only one PUT is in flight at a
        // time.
        if (nick.length() == 0 || activity.submitting) {
            return;
        }
        activity.submitting = true;
        try {
            JSONObject body = new JSONObject();
            // The body is {"username": nick}, the same key that User.updateFromJson reads back
            // from the reply.
            body.put("username", nick);
            ApiClient.putWithContentType("http://plus-app.example/api/user", new StringEntity(body.toString(), "UTF-8"),
                    "application/json", new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            // The flag is cleared first, so the screen accepts input again even if
                            // handling the reply throws.
                            activity.submitting = false;
                            try {
                                // If the reply is the updated user as JSON, updateFromJson copies
                                // its profile keys, and keys it lacks keep their values.
                                activity.userSession.getUser().updateFromJson(new JSONObject(new String(responseBody)));
                            } catch (JSONException e) {
                                // If the reply is not JSON, the nick is set locally so the session
                                // still shows what the server accepted.
                                activity.userSession.getUser().setNick(nick);
                            }
                            // The session is saved before the screen closes, so the new nick is
                            // kept.
                            activity.userSession.saveLogin();
                            activity.finish();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            activity.submitting = false;
                            // With no reply body the generic network message is shown; otherwise
                            // the server's reply text is shown as it stands.
                            activity.warnView.setText(responseBody == null ? "网络出错，请稍后重试" : new String(responseBody));
                            activity.warnView.setVisibility(View.VISIBLE);
                        }
                    });
        } catch (JSONException e) {
            // If building the body fails, no request was sent, so the flag is cleared here to keep
            // the button usable.
            activity.submitting = false;
        }
    }
}
