package com.galleza.hulu.common.http;

import com.galleza.hulu.common.okgo.InvalidReqException;
import com.lzy.okgo.convert.Converter;

import org.json.JSONObject;

import okhttp3.Response;

/** Reads a reply frame as an org.json object; a frame whose code is not 0 becomes an error. */
public class JsonConvert<T> implements Converter<T> {

    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(Response response) throws Throwable {
        if (!response.isSuccessful()) {
            throw new IllegalStateException("网络连接失败 (HTTP " + response.code() + ")");
        }
        JSONObject frame = new JSONObject(response.body() == null ? "{}" : response.body().string());
        if (frame.optInt("code") != 0) {
            throw new InvalidReqException(frame.optInt("code"), frame.optString("message"));
        }
        return (T) frame;
    }
}
