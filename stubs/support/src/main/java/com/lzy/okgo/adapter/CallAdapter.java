package com.lzy.okgo.adapter;

/**
 * Stand-in for OkGo 3: turns a request's call into what the caller works with (an Observable
 * for OkRx2).
 */
public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}
