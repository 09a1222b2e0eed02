package com.quavevex.reading.mvp.model.api.service;

import com.google.gson.JsonObject;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Resources: the items of a resource list or module, read page by page. The replies are parsed by
 * the callers, which know the item type.
 */
public interface ResourceService {
    @GET("resource/list")
    Observable<JsonObject> getResourceList(@Query("resourceId") String resourceId, @Query("page") int page,
                                           @Query("pageSize") int pageSize);

    @GET("resource/module/resources")
    Observable<JsonObject> getModuleResources(@Query("resourceId") String resourceId, @Query("page") int page,
                                              @Query("pageSize") int pageSize);

    @GET("resource/resources")
    Observable<JsonObject> getResources(@Query("resourceId") String resourceId, @Query("page") int page,
                                        @Query("pageSize") int pageSize);
}
