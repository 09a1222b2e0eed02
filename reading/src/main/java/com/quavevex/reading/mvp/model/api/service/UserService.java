package com.quavevex.reading.mvp.model.api.service;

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
    @GET("user/get")
    Observable<BaseJson<SimpleUser>> getUser(@Query("userId") String userId);

    @GET("user/info")
    Observable<BaseJson<SimpleUser>> getUserInfo(@Query("userId") String userId);

    /** Adds seconds of reading time to the logged-in user's account. */
    @FormUrlEncoded
    @POST("user/reading/time")
    Observable<BaseJson> uploadReadingTime(@Field("seconds") int seconds);
}
