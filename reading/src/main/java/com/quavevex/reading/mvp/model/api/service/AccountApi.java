/*
 * Declares the account requests for Retrofit. Each returns a cold Observable that sends its
 * request when subscribed. Log-in and merge replies carry a SimpleUser and binding replies an
 * AccountBinding, while SMS sending and unbinding carry only the BaseJson status. Requests built
 * from a Parm object go as a converted body, and the rest as form fields.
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
 * The account: log-in by SMS or a social account, SMS codes, binding a phone or a social account to the account, merging two accounts.
 */
public interface AccountApi {
    @POST("account/sms/send")
    Observable<BaseJson> sendSms(@Body SendSmsParm parm);

    @POST("account/sms/login")
    Observable<BaseJson<SimpleUser>> smsLogin(@Body SmsLoginParm parm);

    @POST("account/sns/login")
    Observable<BaseJson<SimpleUser>> snsLogin(@Body SnsLoginParm parm);

    /**
     * account and code go as form fields, and Retrofit leaves out any field whose value is null.
     */
    @FormUrlEncoded
    @POST("account/bind")
    Observable<BaseJson<AccountBinding>> bindAccount(@Field("account") String account, @Field("code") String code);

    @POST("account/sns/bind")
    Observable<BaseJson<AccountBinding>> bindSnsAccount(@Body SnsBindParm parm);

    /**
     * channel is a primitive int, so it is always present in the form, unlike the String fields of
     * the other form requests.
     */
    @FormUrlEncoded
    @POST("account/unbind")
    Observable<BaseJson> unbindAccount(@Field("channel") int channel);

    /**
     * Both user ids and the token travel in the form body rather than the query string.
     */
    @FormUrlEncoded
    @POST("account/merge")
    Observable<BaseJson<SimpleUser>> mergeAccounts(@Field("prioritizedUserId") String prioritizedUserId,
                                                   @Field("abandonedUserId") String abandonedUserId, @Field("token") String token);
}
