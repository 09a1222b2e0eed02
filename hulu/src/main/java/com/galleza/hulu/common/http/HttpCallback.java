package com.galleza.hulu.common.http;

import com.alibaba.fastjson.JSONObject;
import com.galleza.hulu.entity.common.ErrorMessage;

/**
 * Receives the reply of an {@link com.network.api.ApiRequest}. The request hands over the whole
 * reply frame ({@code code}, {@code message}, {@code result}) once its code is 0; this class gives
 * the frame's message to {@link #onSuccess(String)}. Subclasses read other parts of the frame.
 * Failures go to {@link #onError(ErrorMessage)}, which passes them on to {@link #onFailure}.
 */
public abstract class HttpCallback {

    public void onStart() {
    }

    /** Called with a successful reply frame. */
    public void onResponse(JSONObject frame) {
        onSuccess(frame.getString("message"));
    }

    public void onSuccess(String message) {
    }

    public void onError(ErrorMessage error) {
        onFailure(error);
    }

    public void onFailure(ErrorMessage error) {
    }

    public void onFinish() {
    }

    /** A callback whose screen is gone gets nothing more. */
    public boolean isAlive() {
        return true;
    }
}
