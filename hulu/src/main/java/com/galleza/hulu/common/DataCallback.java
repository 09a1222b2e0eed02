package com.galleza.hulu.common;

/** The result of a data request: the data, or an error code and message. */
public interface DataCallback {
    void onSuccess(Object data);

    void onError(int errCode, String errMsg);
}
