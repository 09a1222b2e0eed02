package com.galleza.hulu.common.okgo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Reads a reply frame {@code {code, message, result}} into the type given as the type argument
 * of an anonymous subclass ({@code new HLResponseConverter<HLResponse<Foo>>() {}}). A frame whose
 * code is not 0 becomes an {@link InvalidReqException}, an HTTP error an IllegalStateException.
 */
public class HLResponseConverter<T> implements Converter<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (!response.isSuccessful()) {
            throw new IllegalStateException("网络连接失败 (HTTP " + response.code() + ")");
        }
        String body = response.body() == null ? "" : response.body().string();
        JSONObject frame = JSON.parseObject(body);
        if (frame == null) {
            throw new IllegalStateException("数据解析失败");
        }
        int code = frame.getIntValue("code");
        if (code != 0) {
            throw new InvalidReqException(code, frame.getString("message"));
        }
        return frame.toJavaObject(type());
    }

    private Type type() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
