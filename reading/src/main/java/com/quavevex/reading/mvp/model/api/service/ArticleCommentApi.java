/*
 * Declares the article and comment requests for Retrofit: reading an article and its tags,
 * changing tags, and adding, counting, listing and liking comments. Lists are paged by page and
 * pageSize query parameters and arrive as a BaseResult inside BaseJson. Writes and the count come
 * back as a bare BaseJson, and the caller reads any payload from it.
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
 * An article, its comments and its tags.
 */
public interface ArticleCommentApi {
    @GET("article/get")
    Observable<BaseJson<ArticleResource>> getArticle(@Query("articleId") String articleId);

    /** A comment (recommendation) on an article within a resource or article group. */
    @FormUrlEncoded
    @POST("article/comments")
    Observable<BaseJson> getArticleComments(@Field("resourceId") String resourceId, @Field("articleId") String articleId, @Field("content") String content);

    /**
     * Tags arrive as BaseResource entries, one page at a time.
     */
    @GET("article/tags")
    Observable<BaseJson<BaseResult<BaseResource>>> getArticleTags(@Query("articleId") String articleId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The whole ArticleTagEditParm is sent as the converted request body.
     */
    @POST("article/tags/update")
    Observable<BaseJson> updateArticleTags(@Body ArticleTagEditParm parm);

    /**
     * resourceType goes as a String here and in getCommentCount, but as an int in getComments.
     */
    @FormUrlEncoded
    @POST("comment/add")
    Observable<BaseJson> addComment(@Field("resourceId") String resourceId, @Field("content") String content, @Field("resourceType") String resourceType);

    @GET("comment/count")
    Observable<BaseJson> getCommentCount(@Query("resourceId") String resourceId, @Query("resourceType") String resourceType);

    /**
     * Comments arrive paged, and the element type is the Comment of the resource.dynamic package.
     */
    @GET("comment/list")
    Observable<BaseJson<BaseResult<com.quavevex.reading.mvp.model.entity.resource.dynamic.Comment>>> getComments(@Query("resourceId") String resourceId, @Query("resourceType") int resourceType, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Liking here and unliking below each send only the comment id as a form field.
     */
    @FormUrlEncoded
    @POST("comment/like")
    Observable<BaseJson> likeComment(@Field("commentId") String commentId);

    @FormUrlEncoded
    @POST("comment/unlike")
    Observable<BaseJson> unlikeComment(@Field("commentId") String commentId);
}
