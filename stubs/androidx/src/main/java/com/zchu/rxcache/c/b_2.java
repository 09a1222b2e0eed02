package com.zchu.rxcache.c;

import com.zchu.rxcache.data.a_2;
import com.zchu.rxcache.g;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Stand-in for zchu RxCache's CacheStrategy (obfuscated name as its callers use it): the ways a
 * source and the cache are combined. The server's data is always stored.
 */
public final class b_2 {
    private b_2() {
    }

    /** The cached data if there is any, else the server's (firstCache). */
    public static IStrategy a() {
        return new IStrategy() {
            @Override
            public <T> Observable<a_2<T>> execute(g rxCache, String key, Observable<T> source, Type type) {
                a_2<T> cached = rxCache.<T>load(key, type);
                return cached != null ? Observable.just(cached) : remote(rxCache, key, source);
            }
        };
    }

    /** Only the server's data (onlyRemote). */
    public static IStrategy e() {
        return new IStrategy() {
            @Override
            public <T> Observable<a_2<T>> execute(g rxCache, String key, Observable<T> source, Type type) {
                return remote(rxCache, key, source);
            }
        };
    }

    /** The server's data, or the cached data when the server can't be reached (firstRemote). */
    public static IStrategy h() {
        return new IStrategy() {
            @Override
            public <T> Observable<a_2<T>> execute(g rxCache, String key, Observable<T> source, Type type) {
                return remote(rxCache, key, source).onErrorResumeNext(error -> {
                    a_2<T> cached = rxCache.<T>load(key, type);
                    return cached != null ? Observable.just(cached) : Observable.error(error);
                });
            }
        };
    }

    private static <T> Observable<a_2<T>> remote(g rxCache, String key, Observable<T> source) {
        return source.map(data -> {
            rxCache.save(key, data);
            return new a_2<>(false, key, data);
        });
    }
}
