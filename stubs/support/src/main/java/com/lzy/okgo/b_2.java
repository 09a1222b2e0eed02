package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

/**
 * Stand-in for OkGo 3: the request starter under the short name one caller uses (a is get).
 */
public final class b_2 {
    private b_2() {
    }

    public static <T> GetRequest<T> a(String url) {
        return OkGo.get(url);
    }
}
