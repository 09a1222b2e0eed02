/*
 * Retrofit endpoints under user/ fetch profiles by userId, update the profile, log out, upload
 * reading time, and return the user's resources, subscriptions, followed users, publishers and
 * points with their tasks and records. Lists arrive as a BaseResult inside BaseJson. Some lists
 * page by page number, others by offset, and one by a startId, so callers must pass the kind of
 * position each method names.
 */
package com.quavevex.reading.mvp.model.api.service;

import java.util.Map;
import retrofit2.http.Body;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's account: profile and reading time.
 */
public interface UserService {
    /**
     * getUser, getUserInfo and getSimpleUser all take one userId and return SimpleUser; only the
     * path differs.
     */
    @GET("user/get")
    Observable<BaseJson<SimpleUser>> getUser(@Query("userId") String userId);

    @GET("user/info")
    Observable<BaseJson<SimpleUser>> getUserInfo(@Query("userId") String userId);

    /** Adds seconds of reading time to the logged-in user's account. */
    @FormUrlEncoded
    @POST("user/reading/time")
    Observable<BaseJson> uploadReadingTime(@Field("seconds") int seconds);


    @GET("user/simple")
    Observable<BaseJson<SimpleUser>> getSimpleUser(@Query("userId") String userId);

    /**
     * Keyed by a resourceId rather than a userId, and the reply is a raw BaseJson.
     */
    @GET("user/featured")
    Observable<BaseJson> getFeaturedUser(@Query("resourceId") String resourceId);

    @POST("user/update")
    Observable<BaseJson> updateUserInfo(@Body Map<String, String> info);

    @FormUrlEncoded
    @POST("user/logout")
    Observable<BaseJson> logout(@Field("token") String token);

    /** The reading history from the offset on (the lists of the user's library page by offset). */
    @GET("user/resources")
    Observable<BaseJson<BaseResult<UserResourceItem>>> getUserResources(@Query("offset") int offset, @Query("pageSize") int pageSize);

    /** The favourites of a resource type (key; empty: all). */
    @GET("user/resources/key")
    Observable<BaseJson<BaseResult<UserResourceItem>>> getUserResourcesByKey(@Query("key") String key, @Query("offset") int offset,
                                                                              @Query("pageSize") int pageSize);

    /**
     * resourceType is a primitive int here, so it is always sent, unlike the nullable Integer of
     * getResourceItems, which can be left out.
     */
    @GET("user/subscribe/resources")
    Observable<BaseJson<BaseResult<UserResourceItem>>> getSubscribedResources(@Query("resourceType") int resourceType,
                                                                               @Query("offset") int offset, @Query("pageSize") int pageSize);

    /**
     * Retrofit drops a null resourceType or a null startId from the query string, so a null
     * reaches the server as a missing parameter.
     */
    @GET("user/subscribe/items")
    /** What the subscriptions (of a resource type; null: all) brought, after the item with the startId. */
    Observable<BaseJson<BaseResult<SimpleResourceItem>>> getResourceItems(@Query("resourceType") Integer resourceType,
                                                                           @Query("startId") String startId,
                                                                           @Query("pageSize") int pageSize);

    /**
     * Pages by page number, while the library lists around it page by offset.
     */
    @GET("user/follow/users")
    Observable<BaseJson<BaseResult<SimpleUser>>> getFollowedUsers(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("user/subscribe/publishers")
    Observable<BaseJson<BaseResult<SimplePublisher>>> getSubscribedPublishers(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("user/publishers")
    Observable<BaseJson<BaseResult<SimplePublisher>>> getPublisherPage(@Query("resourceType") int resourceType,
                                                                       @Query("offset") int offset, @Query("pageSize") int pageSize);

    /** The magazines the user subscribes to, from the offset on. */
    @GET("user/magazines")
    Observable<BaseJson<BaseResult<SimpleResource>>> getResources(@Query("offset") int offset, @Query("pageSize") int pageSize);

    @GET("user/top/resources")
    Observable<BaseJson<BaseResult<SimpleResource>>> getTopResources(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Sends no parameters at all; no user id is part of the request.
     */
    @GET("user/points")
    Observable<BaseJson<com.quavevex.reading.mvp.model.entity.user.BasePoints>> getPoints();

    /**
     * No paging parameters are sent; the tasks come back in a single BaseResult.
     */
    @GET("user/points/tasks")
    Observable<BaseJson<BaseResult<com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource>>> getPointsTasks();

    /**
     * payType is sent together with page-number paging, unlike the offset-based lists above.
     */
    @GET("user/points/records")
    Observable<BaseJson<BaseResult<com.quavevex.reading.mvp.model.entity.pay.BaseOrder>>> getPointsRecords(@Query("payType") int payType,
                                                                                                          @Query("page") int page, @Query("pageSize") int pageSize);
}
