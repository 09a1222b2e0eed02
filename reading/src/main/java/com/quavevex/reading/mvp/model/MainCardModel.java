/*
 * Supplies the main card feed, the discover list and discover entries, and a single lead resource.
 * Main cards are paged by key: an empty key takes a cached path through cacheManager, any other
 * key calls the service directly, and both emit the page's module items. The discover list is also
 * routed through cacheManager, under its own cache key. Gson and cacheManager are injected and
 * cleared together in A_.
 */
package com.quavevex.reading.mvp.model;

import android.text.TextUtils;

import com.quavevex.reading.mvp.contract.MainCardContract;
import com.quavevex.reading.mvp.model.api.service.HomepageService;
import com.quavevex.reading.mvp.model.api.service.ResourceService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.Discover;
import com.quavevex.reading.mvp.model.entity.resource.expand.DiscoverList;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResource;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

@com.jess.arms.a.c.b_2
public class MainCardModel extends BaseModel implements MainCardContract.Model {
    /**
     * Size for the main card and discover requests; fetchFirstResource asks for one item instead.
     */
    private static final int pageSize = 10;
    private com.google.gson.Gson gson;
    private com.zchu.rxcache.g cacheManager;

    @Inject
    public MainCardModel(com.jess.arms.integration.IRepositoryManager repositoryManager, com.google.gson.Gson gson, com.zchu.rxcache.g cacheManager) {
        super(repositoryManager);
        this.gson = gson;
        this.cacheManager = cacheManager;
    }

    @Override
    public Observable<List<ModuleResource>> fetchMainCard(String key, boolean forceRefresh) {
        Observable<List<ModuleResource>> observable = null;
        // TextUtils.isEmpty treats both null and "" as empty, so either takes this branch.
        // forceRefresh picks c.b_2.e() over c.b_2.a() for the compose step, whose key
        // "getMainCardData" is constant, and the TypeToken there carries the full generic envelope
        // type.
        if(TextUtils.isEmpty(key)){
            // only the first page goes through the cache
            observable = a.a(HomepageService.class).getMainCards(key,pageSize).compose(
                    cacheManager.<BaseJson<BaseResult<ModuleResource>>>b("getMainCardData",
                            new com.google.gson.reflect.TypeToken<BaseJson<BaseResult<ModuleResource>>>(){}.getType(),forceRefresh ? com.zchu.rxcache.c.b_2.e(): com.zchu.rxcache.c.b_2.a())
            ).map(new com.zchu.rxcache.data.a_2.a_3<>()).map(new Function() {
                @Override
                public Object apply(Object o) throws Exception {
                    return extractModules((BaseJson<BaseResult<ModuleResource>>)o);
                }

                // After the a_3 map the item is handled as the typed envelope, and only its item
                // list is emitted.
                public List<ModuleResource> extractModules(BaseJson<BaseResult<ModuleResource>> json) throws Exception {
                    return json.getResult().getItems();
                }
            });
        }else {
            // Non-empty keys skip cacheManager and use the service's typed response directly, so
            // forceRefresh has no effect on this branch.
            observable = a.a(HomepageService.class).getMainCards(key,pageSize).map(new Function() {
                @Override
                public Object apply(Object o) throws Exception {
                    return extractModules((BaseJson<BaseResult<ModuleResource>>)o);
                }

                public List<ModuleResource> extractModules(BaseJson<BaseResult<ModuleResource>> json) throws Exception {
                    return json.getResult().getItems();
                }
            });
        }
        return observable;
    }

    @Override
    public Observable<DiscoverList> fetchDiscoverList() {
        // Always sends an empty key with pageSize. The compose step uses the key "getDiscoverData"
        // and c.b_2.h(), which callers cannot change, and getResult() then yields the
        // DiscoverList.
        return a.a(HomepageService.class).getDiscoverList("",pageSize).compose(
                cacheManager.<BaseJson<DiscoverList>>b("getDiscoverData",
                        new com.google.gson.reflect.TypeToken<BaseJson<DiscoverList>>(){}.getType(), com.zchu.rxcache.c.b_2.h())
        ).map(new com.zchu.rxcache.data.a_2.a_3<>()).map(json -> json.getResult());
    }

    @Override
    public Observable<List<Discover>> fetchDiscover(String id) {
        // Not routed through cacheManager: each call asks the service for the discovers of id with
        // pageSize 10 and emits their item list.
        return a.a(HomepageService.class).getDiscovers(id,pageSize).map(json -> json.getResult().getItems());
    }

    @Override
    public Observable<SimpleResource> fetchFirstResource() {
        // Offset 0 with size 1, so the list holds at most the first resource under the fixed id.
        return a.a(ResourceService.class).getResources("5cd14b45d376160069731691",0,1).flatMap(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                SimpleResource item = parseFirstResource((com.google.gson.JsonObject)o);
                // flatMap lets a missing item become Observable.empty(): with an empty or absent
                // list the stream completes without emitting, so subscribers see onComplete and no
                // onNext, never a null.
                return item != null ? Observable.just(item) : Observable.empty();
            }

            public SimpleResource parseFirstResource(com.google.gson.JsonObject element) throws Exception {
                BaseJson<BaseResult<SimpleResource>> baseJson = gson.fromJson(element, new com.google.gson.reflect.TypeToken<BaseJson<BaseResult<SimpleResource>>>(){}.getType());
                // A null list and a list of size 0 both return null; with items [r1] it returns
                // r1.
                if(baseJson.getResult().getItems()!=null && baseJson.getResult().getItems().size()>0){
                    return baseJson.getResult().getItems().get(0);
                }else {
                    return null;
                }
            }
        });
    }

    @Override
    public void A_() {
        // Base cleanup first, then both injected references are dropped; the cached paths and the
        // lead-resource parse need them.
        super.A_();
        this.gson = null;
        this.cacheManager = null;
    }
}
