package com.zchu.rxcache.data;

import io.reactivex.functions.Function;

/**
 * Stand-in for zchu RxCache's CacheResult (obfuscated name as its callers use it): the data, and
 * whether it came from the cache or the server.
 */
public class a_2<T> {
    private final boolean fromCache;
    private final String key;
    private final T data;

    public a_2(boolean fromCache, String key, T data) {
        this.fromCache = fromCache;
        this.key = key;
        this.data = data;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public String getKey() {
        return key;
    }

    public T getData() {
        return data;
    }

    /** Takes the data out of each result (MapFunc). */
    public static class a_3<T> implements Function<a_2<T>, T> {
        @Override
        public T apply(a_2<T> result) {
            return result.getData();
        }
    }
}
