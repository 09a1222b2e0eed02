package com.galleza.hulu.common.api;

import com.galleza.hulu.common.http.HttpCallback;

/**
 * The callback of the API helpers (FollowApi, LikeApi ...): {@link #onStart()} when the call goes
 * out, then a result or an error, then {@link #onFinish()}. Given to an
 * {@link com.network.api.ApiRequest} as it is, it gets the reply's message.
 */
public abstract class ApiCallback<T> extends HttpCallback {

    public void onSuccess(T result) {
    }

    /** A page of results and the count over all pages. */
    public void onSuccess(T result, int total) {
        onSuccess(result);
    }

    public void onComplete() {
    }

    @Override
    public void onFinish() {
        onComplete();
    }
}
