package com.jess.arms.integration;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Stand-in for MVPArms' repository manager: hands out the Retrofit services and the RxCache
 * providers that models call. Callers also name obtainRetrofitService a and obtainCacheService b.
 */
public interface IRepositoryManager {

    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);

    @NonNull
    <T> T obtainCacheService(@NonNull Class<T> cache);

    void clearAllCache();

    @NonNull
    Context getContext();

    @NonNull
    default <T> T a(@NonNull Class<T> service) {
        return obtainRetrofitService(service);
    }

    @NonNull
    default <T> T b(@NonNull Class<T> cache) {
        return obtainCacheService(cache);
    }
}
