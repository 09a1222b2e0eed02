/*
 * Retrofit endpoints under resource/ cover several kinds of call: paged reads of lists, modules,
 * collections, columns and article groups; single-resource and short-URL lookups; a keyword
 * search; and form POSTs that collect, follow or like a resource or group, each with its reverse.
 * Every method returns an Observable, and no request is sent until it is subscribed. The paged
 * reads send page and pageSize as query parameters, while the article-group and group reads send
 * only a page.
 */
package com.quavevex.reading.mvp.model.api.service;

import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import com.quavevex.reading.mvp.model.entity.common.ShortUrl;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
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
    /**
     * Overloaded with the two-argument getResourceList below; Java picks by argument list, so
     * (resourceId, page, pageSize) calls resource/list and (userId, resourceType) calls
     * resource/user/list.
     */
    @GET("resource/list")
    Observable<JsonObject> getResourceList(@Query("resourceId") String resourceId, @Query("page") int page,
                                           @Query("pageSize") int pageSize);

    @GET("resource/module/resources")
    Observable<JsonObject> getModuleResources(@Query("resourceId") String resourceId, @Query("page") int page,
                                              @Query("pageSize") int pageSize);

    @GET("resource/resources")
    Observable<JsonObject> getResources(@Query("resourceId") String resourceId, @Query("page") int page,
                                        @Query("pageSize") int pageSize);


    /**
     * resourceType is sent along with the id, and the reply is the only single-resource read here
     * with a typed payload, BaseResource.
     */
    @GET("resource/get")
    Observable<BaseJson<BaseResource>> getResource(@Query("resourceId") String resourceId, @Query("resourceType") int resourceType);

    @GET("resource/user/list")
    Observable<BaseJson> getResourceList(@Query("userId") String userId, @Query("resourceType") int resourceType);

    /**
     * Pages by a startId instead of a page number; Retrofit leaves any null String argument out of
     * the query string.
     */
    @GET("resource/search")
    Observable<BaseJson> searchResources(@Query("resourceId") String resourceId, @Query("startId") String startId,
                                         @Query("keyword") String keyword, @Query("resourceType") int resourceType);

    @GET("resource/collection/resources")
    Observable<JsonObject> getCollectionResources(@Query("resourceId") String resourceId, @Query("page") int page,
                                                  @Query("pageSize") int pageSize);

    @GET("resource/columns")
    Observable<JsonObject> getColumns(@Query("resourceId") String resourceId, @Query("page") int page,
                                      @Query("pageSize") int pageSize);

    @GET("resource/modules")
    Observable<JsonObject> getModuleList(@Query("resourceId") String resourceId, @Query("page") int page,
                                         @Query("pageSize") int pageSize);

    /**
     * No pageSize is sent here, only resourceId and page.
     */
    @GET("resource/articleGroup")
    Observable<JsonObject> getArticleGroup(@Query("resourceId") String resourceId, @Query("page") int page);

    /**
     * Group reads key on groupId rather than resourceId and, like the article group, send no
     * pageSize.
     */
    @GET("resource/group/content")
    Observable<BaseJson> getGroupContent(@Query("groupId") String groupId, @Query("page") int page);

    @GET("resource/group/items")
    Observable<BaseJson> getGroupItems(@Query("groupId") String groupId, @Query("page") int page);

    @GET("resource/shortUrl")
    Observable<BaseJson<ShortUrl>> getShortUrl(@Query("resourceId") String resourceId);

    @FormUrlEncoded
    @POST("resource/collect")
    Observable<BaseJson> collect(@Field("resourceId") String resourceId, @Field("resourceType") int resourceType);

    /**
     * Reverse of collect with the same two fields; the follow, group follow and group like calls
     * below come in the same do/undo pairs.
     */
    @FormUrlEncoded
    @POST("resource/uncollect")
    Observable<BaseJson> uncollect(@Field("resourceId") String resourceId, @Field("resourceType") int resourceType);

    @FormUrlEncoded
    @POST("resource/follow")
    Observable<BaseJson> follow(@Field("resourceId") String resourceId, @Field("resourceType") int resourceType);

    @FormUrlEncoded
    @POST("resource/unfollow")
    Observable<BaseJson> unfollow(@Field("resourceId") String resourceId, @Field("resourceType") int resourceType);

    @FormUrlEncoded
    @POST("resource/group/follow")
    Observable<BaseJson> followGroup(@Field("resourceId") String resourceId, @Field("resourceType") int resourceType);

    @FormUrlEncoded
    @POST("resource/group/unfollow")
    Observable<BaseJson> unfollowGroup(@Field("resourceId") String resourceId, @Field("resourceType") int resourceType);

    @FormUrlEncoded
    @POST("resource/group/like")
    Observable<BaseJson> likeGroup(@Field("resourceId") String resourceId, @Field("resourceType") int resourceType);

    @FormUrlEncoded
    @POST("resource/group/unlike")
    Observable<BaseJson> unlikeGroup(@Field("resourceId") String resourceId, @Field("resourceType") int resourceType);
}
