/*
 * Declares file requests for Retrofit: a streamed download and a plain GET, both taking a full
 * URL, and an image upload sent as a multipart body.
 */
package com.quavevex.reading.mvp.model.api.service;

import retrofit2.http.POST;
import retrofit2.http.Body;
import okhttp3.MultipartBody;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Files and plain addresses: downloads a file, or asks an address for a reply.
 */
public interface FileApi {
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    @GET
    Observable<BaseJson> request(@Url String url);


    @POST("file/upload")
    Observable<BaseJson<ImageResource>> uploadImage(@Body MultipartBody body);
}
