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
 * The user's orders, gift cards and membership.
 */
public interface OrderService {
    @GET("order/giftCard")
    Observable<BaseJson<UserGiftCard>> getGiftCard(@Query("couponId") String couponId);

    @GET("order/giftCards")
    Observable<BaseJson<BaseResult<UserGiftCard>>> getGiftCards(@Query("resourceType") int resourceType, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("order/member/detail")
    Observable<BaseJson> getMemberDetails(@Query("userId") String userId, @Query("goodsId") String goodsId);

    @GET("order/member/goods")
    Observable<BaseJson<BaseResult<MemberServiceGoods>>> getMemberServiceGoods(@Query("categoryId") int categoryId);

    @GET("order/get")
    Observable<BaseJson<OrderInfo>> getOrder(@Query("orderId") String orderId);

    @GET("order/list")
    Observable<BaseJson<BaseResult<OrderInfo>>> getOrders(@Query("resourceType") int resourceType, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("order/user/profile")
    Observable<BaseJson> getUserProfile(@Query("userId") String userId);
}
