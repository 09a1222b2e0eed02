package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo 3: one run of a request. execute() sends it over HTTP (or answers from the
 * cache the request allows) and converts the reply; cancel() stops it.
 */
public final class Call<T> {
    private final Request<T, ?> request;
    private volatile okhttp3.Call rawCall;
    private volatile boolean canceled;

    public Call(Request<T, ?> request) {
        this.request = request;
    }

    public Response<T> execute() {
        return request.run(this);
    }

    /** Called by the request with the HTTP call it is about to run. */
    public void setRawCall(okhttp3.Call rawCall) {
        this.rawCall = rawCall;
        if (canceled) {
            rawCall.cancel();
        }
    }

    public void cancel() {
        canceled = true;
        okhttp3.Call call = rawCall;
        if (call != null) {
            call.cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Call<T> clone() {
        return new Call<>(request);
    }

    public Request<T, ?> getRequest() {
        return request;
    }
}
