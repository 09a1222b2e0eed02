/*
 * Declares the article-group requests for Retrofit: listing a user's groups, creating and updating
 * a group, and adding, moving and removing its articles. It also pages a group's items, resources
 * and comments by page and pageSize. Only the comments list comes back as a raw JsonObject for the
 * caller to parse, while the others arrive typed inside BaseJson.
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
 * The article groups (专刊): a user's groups, a group's articles, resources and comments, and changes to a group.
 */
public interface ArticleGroupApi {
    /**
     * Lists the groups of userId as SimpleResource entries.
     */
    @GET("articleGroup/user")
    Observable<BaseJson<BaseResult<SimpleResource>>> getArticleGroup(@Query("userId") String userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /** Creates the signed-in user's article group named by the parameters. */
    @POST("articleGroup/create")
    Observable<BaseJson<BaseResource>> getArticleGroupByParams(@Body ArticleGroupParm parm);

    /** Adds an article to a group (its callers hand the group first, then the article). */
    @FormUrlEncoded
    @POST("articleGroup/article/add")
    Observable<BaseJson> getArticleGroupDetails(@Field("groupId") String groupId, @Field("articleId") String articleId);

    /**
     * No envelope is parsed, so the caller reads the status and comments from the raw object.
     */
    @GET("articleGroup/comments")
    Observable<JsonObject> getComments(@Query("groupId") String groupId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("articleGroup/items")
    Observable<BaseJson<BaseResult<SimpleResourceItem>>> getResourceItems(@Query("groupId") String groupId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("articleGroup/resources")
    Observable<BaseJson<BaseResult<SimpleResource>>> getResources(@Query("groupId") String groupId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * All four values go as form fields, and Retrofit leaves any null one out of the body.
     */
    @FormUrlEncoded
    @POST("articleGroup/update")
    Observable<BaseJson> updateArticleGroup(@Field("groupId") String groupId, @Field("name") String name, @Field("desc") String desc, @Field("cover") String cover);

    /**
     * No group id is sent. The new position is given by prevId and nextId around articleId.
     */
    @FormUrlEncoded
    @POST("articleGroup/article/move")
    Observable<BaseJson> moveArticle(@Field("prevId") String prevId, @Field("articleId") String articleId, @Field("nextId") String nextId);

    /**
     * articleIds is a single String field, so the caller joins several ids into it.
     */
    @FormUrlEncoded
    @POST("articleGroup/article/remove")
    Observable<BaseJson> removeArticles(@Field("groupId") String groupId, @Field("articleIds") String articleIds);

    /**
     * Sends the same form request, to the same path, as getArticleGroupDetails.
     */
    @FormUrlEncoded
    @POST("articleGroup/article/add")
    Observable<BaseJson> addArticle(@Field("groupId") String groupId, @Field("articleId") String articleId);
}
