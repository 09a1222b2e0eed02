package com.galleza.hulu.common.callback;

import com.alibaba.fastjson.JSONObject;
import com.galleza.hulu.common.http.HttpCallback;
import com.galleza.hulu.entity.common.ErrorMessage;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Hands over the cards of a Tangram page: the reply's result is the array of cards (or a page
 * whose {@code items} are the cards), given as the JSON the Tangram engine reads.
 */
public abstract class TangramResponseCallback extends HttpCallback {

    @Override
    public void onResponse(JSONObject frame) {
        Object result = frame.get("result");
        if (result instanceof JSONObject) {
            result = ((JSONObject) result).get("items");
        }
        try {
            onSuccess(new JSONArray(result == null ? "[]" : result.toString()));
        } catch (JSONException e) {
            onError(new ErrorMessage(ErrorMessage.PARSE_ERROR, "数据解析失败"));
        }
    }

    public abstract void onSuccess(JSONArray response);
}
