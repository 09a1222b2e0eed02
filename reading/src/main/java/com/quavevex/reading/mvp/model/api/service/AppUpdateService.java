package com.quavevex.reading.mvp.model.api.service;

import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.common.AppUpdate;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The newest version of the program that the server offers.
 */
public interface AppUpdateService {
    @GET("app/update")
    Observable<BaseJson<AppUpdate>> getAppUpdate();
}
