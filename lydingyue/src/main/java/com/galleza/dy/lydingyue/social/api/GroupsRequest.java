/*
 * Fetches the list of groups in one request of up to 100 entries and replaces the inherited items
 * with them. onSuccess3 lets Gson turn the result array into Topic objects using GroupsTypeToken,
 * then reports OK or EMPTY, or ERROR when the result key is missing.
 */
package com.galleza.dy.lydingyue.social.api;

import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.social.modal.Topic;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupsRequest extends PagedRequest<Topic>{

    public void load() {
        RequestParams params = new RequestParams();

        params.put("start", String.valueOf(0));
        params.put("take", String.valueOf(100));


        requestWithQuery(params);
    }

    @Override
    public void onSuccess3(int statusCode, Header[] headers, JSONObject response) {
        try {
            // getString hands the array to Gson as JSON text. The TypeToken subclass supplies the
            // element type, because Java has no class literal for List<Topic>.
            List<Topic> set = gson.fromJson(response.getString("result"), new GroupsTypeToken(this).getType());
            if (set.size() > 0) {
                getItems().clear();
                getItems().addAll(set);
                state = STATE_OK;
            } else if(set.size() == 0) {
                getItems().clear();
                state = STATE_EMPTY;
            }
        } catch (JSONException e) {
            state = STATE_ERROR;
            e.printStackTrace();
        } finally {
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
    }

    @Override
    protected void onFailure3(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

        if (listener != null) {
            listener.onStateChanged(STATE_ERROR);
        }
    }

    @Override
    protected String getPath() {
        return "groups?";
    }
}
