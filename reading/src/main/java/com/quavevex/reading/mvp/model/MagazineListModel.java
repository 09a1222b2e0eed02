/*
 * Fetches magazine lists in pages of 21 from three sources: resources under a caller-given key, a
 * collection under a fixed id, and the book service's magazine list. Each response is parsed from
 * raw JSON with the injected Gson into a page wrapper whose item list is never null on output, so
 * the view can iterate it directly. A_ drops Gson, after which none of the parse steps can run.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.MagazineListContract;
import com.quavevex.reading.mvp.model.api.service.BookService;
import com.quavevex.reading.mvp.model.api.service.ResourceService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import javax.inject.Inject;

@com.jess.arms.a.c.b_2
public class MagazineListModel extends BaseModel implements MagazineListContract.Model {
    /**
     * Page size shared by all three fetches.
     */
    private static final int pageSize = 21;
    private com.google.gson.Gson gson;

    @Inject
    public MagazineListModel(com.jess.arms.integration.IRepositoryManager repositoryManager, com.google.gson.Gson gson) {
        super(repositoryManager);
        this.gson = gson;
    }

    @Override
    public Observable<BaseResult<SimpleResource>> fetchMagazineList(String key, int page) {
        // The request carries key, page and 21 unchanged; the raw item is cast to JsonObject
        // before parsing.
        return a.a(ResourceService.class).getResources(key,page,pageSize).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return parseResult((com.google.gson.JsonObject)o);
            }

            public BaseResult<SimpleResource> parseResult(com.google.gson.JsonObject element) throws Exception {
                BaseJson<BaseResult<SimpleResource>> baseJson = gson.fromJson(element, new com.google.gson.reflect.TypeToken<BaseJson<BaseResult<SimpleResource>>>(){}.getType());
                // The result object itself must be present; only a missing item list is replaced
                // by an empty ArrayList, so a page with no items arrives as an empty list rather
                // than null.
                if(baseJson.getResult().getItems()==null){
                    baseJson.getResult().setItems(new ArrayList<>());
                }
                return baseJson.getResult();
            }
        });
    }

    @Override
    public Observable<BaseResult<SimpleResource>> fetchDefaultMagazines(int page) {
        // Fixed id, the same one MainCardModel.fetchFirstResource uses. The request starts at
        // the given offset with pageSize items.
        return a.a(ResourceService.class).getCollectionResources("5cd14b45d376160069731691",page,pageSize).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return parseResult((com.google.gson.JsonObject)o);
            }

            public BaseResult<SimpleResource> parseResult(com.google.gson.JsonObject element) throws Exception {
                BaseJson<BaseResult<SimpleResource>> baseJson = gson.fromJson(element, new com.google.gson.reflect.TypeToken<BaseJson<BaseResult<SimpleResource>>>(){}.getType());
                if(baseJson.getResult().getItems()==null){
                    baseJson.getResult().setItems(new ArrayList<>());
                }
                return baseJson.getResult();
            }
        });
    }

    @Override
    public Observable<BaseResult<SimpleResource>> fetchMagazines(int page) {
        // Same parse and empty-list guard as above, but this request has no key, only page and
        // pageSize.
        return a.a(BookService.class).getMagazines(page,pageSize).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return parseResult((com.google.gson.JsonObject)o);
            }

            public BaseResult<SimpleResource> parseResult(com.google.gson.JsonObject element) throws Exception {
                BaseJson<BaseResult<SimpleResource>> baseJson = gson.fromJson(element, new com.google.gson.reflect.TypeToken<BaseJson<BaseResult<SimpleResource>>>(){}.getType());
                if(baseJson.getResult().getItems()==null){
                    baseJson.getResult().setItems(new ArrayList<>());
                }
                return baseJson.getResult();
            }
        });
    }

    @Override
    public void A_() {
        // Base cleanup first, then the Gson reference is released; every parse above depends on
        // it.
        super.A_();
        this.gson = null;
    }
}
