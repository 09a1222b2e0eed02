/*
 * Loads homepage modules, in a regular and a fresh variant, through the CacheProxyFactory obtained
 * from a.b. Each fetch builds the service call and hands that Observable to the matching proxy
 * method, together with a key made from timestamp and pageSize and the update flag. It then parses
 * the reply's JSON with Gson into a module list. The two methods differ only in which service and
 * proxy methods they call.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.HomepageContract.HomepageModel;
import com.quavevex.reading.mvp.model.api.cache.CacheProxyFactory;
import com.quavevex.reading.mvp.model.api.service.HomepageService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResource;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@com.jess.arms.a.c.b_2
public class MainHomepageModel extends BaseModel implements HomepageModel {

    /**
     * Sent with every homepage request and appended to the key passed to the proxy.
     */
    private static final int pageSize = 10;
    private com.google.gson.Gson gson;
    private com.zchu.rxcache.g cacheManager;

    @Inject
    public MainHomepageModel(com.jess.arms.integration.IRepositoryManager repositoryManager, com.google.gson.Gson gson, com.zchu.rxcache.g cacheManager) {
        super(repositoryManager);
        this.gson = gson;
        this.cacheManager = cacheManager;
    }

    @Override
    public Observable<List<ModuleResource>> fetchHomepage(String timestamp, boolean update) {
        // Wrapping the service Observable in just() and flatMap defers the proxy call until
        // subscription; the service call is built right away but only passed along, not subscribed
        // here.
        return Observable.just(a.a(HomepageService.class).getHomepage(timestamp,pageSize)).flatMap(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return loadHomepage((Observable)o);
            }

            public ObservableSource<List<ModuleResource>> loadHomepage(Observable<com.google.gson.JsonObject> observable) throws Exception {
                // timestamp + pageSize is String concatenation, not addition: "abc" with 10 gives
                // "abc10", and a null timestamp gives "null10". update is passed on unchanged as
                // the last argument.
                return a.b(CacheProxyFactory.class).getHomepage(observable,new io.rx_cache2.d(timestamp + pageSize)
                        ,new io.rx_cache2.h(update)).map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return parseHomepage((io.rx_cache2.Reply)o);
                    }

                    public List<ModuleResource> parseHomepage(io.rx_cache2.Reply<com.google.gson.JsonObject> reply) throws Exception {
                        // reply.a() supplies the JsonObject. The result must be present, and a
                        // null item list becomes an empty one, so the emitted list is never null.
                        BaseJson<BaseResult<ModuleResource>> baseJson = gson.fromJson(
                                reply.a(),new com.google.gson.reflect.TypeToken<BaseJson<BaseResult<ModuleResource>>>(){}.getType());
                        if(baseJson.getResult().getItems()==null){
                            baseJson.getResult().setItems(new ArrayList<>());
                        }
                        return baseJson.getResult().getItems();
                    }
                });
            }
        });
    }

    @Override
    public Observable<List<ModuleResource>> fetchHomepageFresh(String timestamp, boolean update) {
        // Fresh variant: the same flow, with getHomepageFresh on both the service and the proxy,
        // and the key built the same way as in fetchHomepage.
        return Observable.just(a.a(HomepageService.class).getHomepageFresh(timestamp,pageSize)).flatMap(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return loadHomepage((Observable)o);
            }

            public ObservableSource<List<ModuleResource>> loadHomepage(Observable<com.google.gson.JsonObject> observable) throws Exception {
                return a.b(CacheProxyFactory.class).getHomepageFresh(observable,new io.rx_cache2.d(timestamp + pageSize)
                        ,new io.rx_cache2.h(update)).map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return parseHomepage((io.rx_cache2.Reply)o);
                    }

                    public List<ModuleResource> parseHomepage(io.rx_cache2.Reply<com.google.gson.JsonObject> reply) throws Exception {
                        BaseJson<BaseResult<ModuleResource>> baseJson = gson.fromJson(
                                reply.a(),new com.google.gson.reflect.TypeToken<BaseJson<BaseResult<ModuleResource>>>(){}.getType());
                        if(baseJson.getResult().getItems()==null){
                            baseJson.getResult().setItems(new ArrayList<>());
                        }
                        return baseJson.getResult().getItems();
                    }
                });
            }
        });
    }

    @Override
    public void A_() {
        // Releases both injected references after the base cleanup; every parse step needs gson,
        // so nothing from this model should emit afterwards.
        super.A_();
        this.gson = null;
        this.cacheManager = null;
    }
}
