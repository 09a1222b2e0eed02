/*
 * Response handler for a favourite removal: on a "0000" Code it clears the owner's selected state
 * and shows a success toast, otherwise a failure toast, and on each path it sets the owner's ready
 * flag back to true.
 */
package com.galleza.dy.lydingyue.view.button;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.AppState;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CollectionRemoveHandler extends AsyncHttpResponseHandler {
    final CollectionButton owner;

    CollectionRemoveHandler(CollectionButton owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            JSONObject json = new JSONObject(new String(responseBody));
            // getString throws JSONException when Code is missing, so that case shows the same
            // failure toast as a bad body.
            if (json.getString("Code").equals("0000")) {
                owner.setSelected(false);
                AppState.isNotified = true;
                owner.showSuccess(owner.context, "收藏已取消");
            } else {
                owner.showFailure(owner.context, "取消失败");
            }
        } catch (JSONException e) {
            owner.showFailure(owner.context, "取消失败");
            e.printStackTrace();
        } finally {
            // Placed in finally so ready is restored even if an unchecked exception escapes the
            // branches above.
            owner.ready = true;
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        owner.ready = true;
        owner.showFailure(owner.context, "取消失败");
        error.printStackTrace();
    }
}
