package com.lzy.okgo.cache;

/**
 * Stand-in for OkGo 3: whether a request with a cacheKey may answer from the cache.
 */
public enum CacheMode {
    /** Always asks the server; nothing is cached. */
    NO_CACHE,
    /** Answers from the cached reply while it is fresh, else asks the server and caches its reply. */
    IF_NONE_CACHE_REQUEST
}
