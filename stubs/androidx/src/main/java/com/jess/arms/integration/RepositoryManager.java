package com.jess.arms.integration;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import io.rx_cache2.internal.l;
import retrofit2.Retrofit;

/**
 * Stand-in for MVPArms' RepositoryManager: builds each Retrofit service and RxCache provider once
 * and keeps it.
 */
public class RepositoryManager implements IRepositoryManager {
    private final Retrofit retrofit;
    private final l rxCache;
    private final Context context;
    /**
     * These are unbounded maps, while MVPArms takes these caches from a Cache.Factory, which by
     * default gives size-limited LRU caches.
     */
    private final Map<String, Object> retrofitServices = new HashMap<>();
    private final Map<String, Object> cacheServices = new HashMap<>();

    public RepositoryManager(Retrofit retrofit, l rxCache, Context context) {
        this.retrofit = retrofit;
        this.rxCache = rxCache;
        this.context = context;
    }

    @NonNull
    @Override
    public synchronized <T> T obtainRetrofitService(@NonNull Class<T> service) {
        Object found = retrofitServices.get(service.getCanonicalName());
        if (found == null) {
            found = retrofit.create(service);
            retrofitServices.put(service.getCanonicalName(), found);
        }
        return service.cast(found);
    }

    @NonNull
    @Override
    public synchronized <T> T obtainCacheService(@NonNull Class<T> cache) {
        Object found = cacheServices.get(cache.getCanonicalName());
        if (found == null) {
            found = rxCache.using(cache);
            cacheServices.put(cache.getCanonicalName(), found);
        }
        return cache.cast(found);
    }

    @Override
    public void clearAllCache() {
        rxCache.evictAll();
    }

    @NonNull
    @Override
    public Context getContext() {
        return context;
    }
}
