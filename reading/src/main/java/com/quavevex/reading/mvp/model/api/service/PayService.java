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
 * Orders for membership, goods and gift cards (paid through WeChat, Alipay or Huawei), and gift cards.
 */
public interface PayService {
    @POST("pay/order/member")
    Observable<BaseJson<OrderResponse>> createMemberOrder(@Body CreateOrderParm parm);

    @POST("pay/order/create")
    Observable<BaseJson<OrderResponse>> createOrder(@Body CreateOrderParm parm);

    @POST("pay/order/pay")
    Observable<BaseJson<OrderResponse>> createPayOrder(@Body CreateOrderParm parm);

    @FormUrlEncoded
    @POST("pay/giftCard/exchange")
    Observable<BaseJson> exchangeGiftCard(@Field("code") String code, @Field("password") String password);

    @GET("pay/giftCard/goods")
    Observable<BaseJson<BaseResult<MemberServiceGoods>>> getGiftCardGoods(@Query("categoryId") String categoryId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("pay/member/goods")
    Observable<BaseJson<BaseResult<MemberServiceGoods>>> getMemberServiceGoods(@Query("categoryIds") String categoryIds, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("pay/order/info")
    Observable<BaseJson<OrderInfo>> getOrderInfo(@Query("goodsId") String goodsId);

    @GET("pay/giftCard/user")
    Observable<BaseJson<UserGiftCard>> getUserGiftCard(@Query("userGiftCardId") String userGiftCardId);

    @GET("pay/giftCard/user/list")
    Observable<BaseJson<BaseResult<UserGiftCard>>> getUserGiftCards(@Query("resourceType") int resourceType, @Query("page") int page, @Query("pageSize") int pageSize);
}
