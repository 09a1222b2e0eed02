/*
 * Fetches up to 150 features in a single request and replaces the shared item list with the parsed
 * FeatureModal entries. loadFeatures sends the query to the "features?" path, and the inherited
 * PagedRequest delivers the reply to onSuccess3 or onFailure3. Each outcome sets state to 1 when
 * there are items, 2 for an empty result, or 0 for a parse error or failure. It then reports that
 * state to the listener if one is set.
 */
package com.galleza.dy.lydingyue.book.request;

import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.modal.FeatureModal;
import com.galleza.dy.lydingyue.social.api.PagedRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeatureListRequest extends PagedRequest<FeatureModal> {

    /**
     * There is no paging: the request always asks for one fixed window, from offset 0 and 150
     * long.
     */
    public void loadFeatures(){
        RequestParams params = new RequestParams();
        params.put("start", String.valueOf(0));
        params.put("take", String.valueOf(150));
        requestWithQuery(params);
    }

    @Override
    public void onSuccess3(int statusCode, Header[] headers, JSONObject response) {
        try {
            try {
                JSONArray array = response.getJSONArray("result");
                List<FeatureModal> features = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    FeatureModal item = new FeatureModal();
                    // A missing or mistyped key throws JSONException, which stops the whole parse,
                    // so a partly read list never reaches getItems.
                    item.setId(obj.getString("id"));
                    item.setName(obj.getString("name"));
                    item.setIsAdd(obj.getInt("isAdd"));
                    features.add(item);
                }
                // The items are only swapped in after the full parse succeeds; an empty result
                // still clears the old list.
                if (features.size() > 0) {
                    getItems().clear();
                    getItems().addAll(features);
                    state = 1;
                } else {
                    getItems().clear();
                    state = 2;
                }

            } catch (JSONException e) {
                state = 0;
                e.printStackTrace();
            }
        } finally {
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
    }

    @Override
    protected void onFailure3(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        state = 0;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    @Override
    protected String getPath() {
        return "features?";
    }
}
