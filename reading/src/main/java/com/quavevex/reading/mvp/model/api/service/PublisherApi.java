/*
 * Declares for Retrofit the request for the publisher behind a resource, found by the resource's
 * id and type. The reply is a raw JsonObject that the caller parses itself, and the GET goes out
 * only once the Observable is subscribed.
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
 * A publisher (store) of a resource.
 */
public interface PublisherApi {
    /**
     * Keyed by resource, not by publisher. PublisherService.getPublisher looks a publisher up by
     * publisherId instead.
     */
    @GET("publisher/store")
    Observable<JsonObject> getPublisher(@Query("resourceId") String resourceId, @Query("resourceType") int resourceType);
}
