/*
 * Declares the publisher-page requests for Retrofit. The publisher itself comes back as a raw
 * JsonObject for the caller to parse. Its articles, resources, columns and followers come back as
 * paged lists, each a BaseResult inside BaseJson. Every list takes publisherId with page and
 * pageSize.
 */
package com.quavevex.reading.mvp.model.api.service;

import com.google.gson.JsonObject;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.common.*;
import com.quavevex.reading.mvp.model.entity.giftCard.*;
import com.quavevex.reading.mvp.model.entity.pay.*;
import com.quavevex.reading.mvp.model.entity.publisher.*;
import com.quavevex.reading.mvp.model.entity.request.*;
import com.quavevex.reading.mvp.model.entity.resource.*;
import com.quavevex.reading.mvp.model.entity.resource.article.*;
import com.quavevex.reading.mvp.model.entity.resource.book.*;
import com.quavevex.reading.mvp.model.entity.resource.magazine.*;
import com.quavevex.reading.mvp.model.entity.search.*;
import com.quavevex.reading.mvp.model.entity.user.*;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * A publisher's page: its data, articles, resources, columns and followers.
 */
public interface PublisherService {
    /**
     * Takes a page but no pageSize, so the size of any list inside the reply is left to the
     * server.
     */
    @GET("publisher/get")
    Observable<JsonObject> getPublisher(@Query("publisherId") String publisherId, @Query("page") int page);

    @GET("publisher/articles")
    Observable<BaseJson<BaseResult<SimpleResource>>> getArticles(@Query("publisherId") String publisherId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("publisher/resources")
    Observable<BaseJson<BaseResult<SimpleResource>>> getResources(@Query("publisherId") String publisherId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Column entries are the PublisherColumnResource of the resource.dynamic package.
     */
    @GET("publisher/columns")
    Observable<BaseJson<BaseResult<com.quavevex.reading.mvp.model.entity.resource.dynamic.PublisherColumnResource>>> getColumnResources(@Query("publisherId") String publisherId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Followers arrive as SimpleUser, the same type UserFollowModel pages for followed users.
     */
    @GET("publisher/followers")
    Observable<BaseJson<BaseResult<SimpleUser>>> getFollowers(@Query("publisherId") String publisherId, @Query("page") int page, @Query("pageSize") int pageSize);
}
