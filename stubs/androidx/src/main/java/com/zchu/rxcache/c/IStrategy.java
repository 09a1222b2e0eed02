package com.zchu.rxcache.c;

import com.zchu.rxcache.data.a_2;
import com.zchu.rxcache.g;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Part of the zchu RxCache stand-in: how a source and the cache are combined.
 */
public interface IStrategy {
    <T> Observable<a_2<T>> execute(g rxCache, String key, Observable<T> source, Type type);
}
