/*
 * Supplies the main screen's remote data as RxJava Observables: a raw request by URL, a user
 * record, an app update and a single advertisement. Each method gets a Retrofit service from the
 * repository manager and returns that service's Observable, sometimes with a mapping step, so no
 * request runs until the caller subscribes. The injected Gson is used only by fetchAdvertisement,
 * which receives an untyped JsonObject and parses it itself.
 */
package com.quavevex.reading.mvp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavevex.reading.mvp.contract.MainContract;
import com.quavevex.reading.mvp.model.api.service.AppUpdateService;
import com.quavevex.reading.mvp.model.api.service.FileApi;
import com.quavevex.reading.mvp.model.api.service.ResourceService;
import com.quavevex.reading.mvp.model.api.service.UserService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.common.Advertisement;
import com.quavevex.reading.mvp.model.entity.common.AppUpdate;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

@com.jess.arms.a.c.a_2
public class MainModel extends BaseModel implements MainContract.MainContractModel {

    private Gson gson;

    @Inject
    public MainModel(IRepositoryManager repositoryManager, Gson gson) {
        super(repositoryManager);
        this.gson = gson;
    }

    @Override
    public Observable<BaseJson> request(String url) {
        // The response is handed back as a raw BaseJson, so callers must interpret its result
        // themselves.
        return mRepositoryManager.obtainRetrofitService(FileApi.class)
                .request(url);
    }

    @Override
    public Observable<BaseJson<SimpleUser>> fetchUser(String userId) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getUserInfo(userId);
    }

    @Override
    public Observable<AppUpdate> fetchAppUpdate() {
        return mRepositoryManager.obtainRetrofitService(AppUpdateService.class)
                .getAppUpdate()
                .map(json -> {
                    return extractAppUpdate(json);
                });
    }

    /**
     * The service returns a raw BaseJson, so the result carries no static type and is cast here; a
     * result of another type throws ClassCastException inside map, which RxJava delivers to the
     * subscriber as onError.
     */
    private static AppUpdate extractAppUpdate(BaseJson json) throws Exception {
        return (AppUpdate) json.getResult();
    }

    @Override
    public Observable<Advertisement> fetchAdvertisement() {
        // Passes 0 and 1 as page and page size, the same argument order ModuleResourceListModel
        // uses, so at most one entry is expected.
        return mRepositoryManager.obtainRetrofitService(ResourceService.class)
                .getModuleResources("5e747be18a84ab0077448bf3", 0, 1)
                .flatMap(new Function<com.google.gson.JsonObject, Observable<Advertisement>>() {
                    @Override
                    public Observable<Advertisement> apply(com.google.gson.JsonObject jsonElement) throws Exception {
                        // flatMap is used instead of map because an empty column must end the
                        // stream with no item, and RxJava 2 forbids a map function from returning
                        // null. The anonymous TypeToken subclass keeps the nested generic type at
                        // runtime, so Gson builds Advertisement items rather than generic maps.
                        BaseJson<BaseResult<Advertisement>> json = gson.fromJson(jsonElement,
                                new TypeToken<BaseJson<BaseResult<Advertisement>>>() {
                                }.getType());
                        // only the first entry of the column is used; completes empty when the column is empty
                        if (json.getResult().getItems() == null || json.getResult().getItems().size() <= 0)
                            return Observable.empty();
                        else
                            return Observable.just(json.getResult().getItems().get(0));
                    }
                })
                ;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
