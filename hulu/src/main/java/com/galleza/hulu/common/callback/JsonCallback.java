package com.galleza.hulu.common.callback;

import com.alibaba.fastjson.JSONObject;
import com.galleza.hulu.common.http.HttpCallback;

/** Hands over the whole reply frame as JSON; the caller reads {@code result} itself. */
public abstract class JsonCallback extends HttpCallback {

    @Override
    public void onResponse(JSONObject frame) {
        onSuccess(frame);
    }

    public abstract void onSuccess(JSONObject frame);
}
