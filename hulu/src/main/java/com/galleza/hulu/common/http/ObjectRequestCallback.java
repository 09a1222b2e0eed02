package com.galleza.hulu.common.http;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

/** Reads the frame's {@code result} as one object of the given class. */
public abstract class ObjectRequestCallback<T> extends HttpCallback {
    private final Class<T> type;

    public ObjectRequestCallback(Class<T> type) {
        this.type = type;
    }

    @Override
    public void onResponse(JSONObject frame) {
        JSONObject result = frame.getJSONObject("result");
        onSuccess(result == null ? null : result.toJavaObject(type));
    }

    public abstract void onSuccess(T result);
}
