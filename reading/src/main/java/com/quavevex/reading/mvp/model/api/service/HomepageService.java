/*
 * Declares the home-screen requests for Retrofit. Each one pages by a startId cursor and a
 * pageSize rather than a page number. Cards and discovers arrive typed inside BaseJson, while the
 * module lists come back as a raw JsonObject.
 */
package com.quavevex.reading.mvp.model.api.service;

import com.google.gson.JsonObject;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.expand.Discover;
import com.quavevex.reading.mvp.model.entity.resource.expand.DiscoverList;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResource;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The home screen: its cards and the discover list, paged by the startId of the last item held.
 */
public interface HomepageService {
    @GET("homepage/main/cards")
    Observable<BaseJson<BaseResult<ModuleResource>>> getMainCards(@Query("startId") String startId,
                                                                 @Query("pageSize") int pageSize);

    /**
     * Unlike the other lists, the reply is a single DiscoverList rather than a BaseResult.
     */
    @GET("homepage/discover/list")
    Observable<BaseJson<DiscoverList>> getDiscoverList(@Query("startId") String startId, @Query("pageSize") int pageSize);

    @GET("homepage/discovers")
    Observable<BaseJson<BaseResult<Discover>>> getDiscovers(@Query("startId") String startId, @Query("pageSize") int pageSize);


    /**
     * The return type matches the source argument of CacheProxyFactory.getHomepage, which takes an
     * Observable of JsonObject.
     */
    @GET("homepage/modules")
    Observable<JsonObject> getHomepage(@Query("startId") String startId, @Query("pageSize") int pageSize);

    /**
     * Differs from getHomepage only in its path, and also returns the raw object unparsed.
     */
    @GET("homepage/modules/fresh")
    Observable<JsonObject> getHomepageFresh(@Query("startId") String startId, @Query("pageSize") int pageSize);
}
