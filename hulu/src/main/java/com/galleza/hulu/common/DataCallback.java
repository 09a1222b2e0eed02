package com.galleza.hulu.common;

/**
 * The result of a data request: the data, or an error code and message (told as onError, which
 * some callers name onFailure).
 */
public interface DataCallback {
    void onSuccess(Object data);

    default void onError(int errCode, String errMsg) {
        onFailure(errCode, errMsg);
    }

    default void onFailure(int errCode, String errMsg) {
    }
}
