package com.galleza.hulu.common.callback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galleza.hulu.common.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the frame's {@code result} as a page: its {@code items} as a list of the given class and
 * its {@code total}, the count over all pages.
 */
public abstract class ListRequestCallback<T> extends HttpCallback {
    private final Class<T> type;

    public ListRequestCallback(Class<T> type) {
        this.type = type;
    }

    @Override
    public void onResponse(JSONObject frame) {
        JSONObject result = frame.getJSONObject("result");
        List<T> items = new ArrayList<>();
        int total = 0;
        if (result != null) {
            JSONArray array = result.getJSONArray("items");
            if (array != null) {
                items = array.toJavaList(type);
            }
            total = result.getIntValue("total");
        }
        onSuccess(items, total);
    }

    public abstract void onSuccess(List<T> items, int total);
}
