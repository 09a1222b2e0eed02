package com.lzy.okgo.convert;

/**
 * Stand-in for OkGo 3: turns the HTTP response of a request into the value the request yields.
 */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
