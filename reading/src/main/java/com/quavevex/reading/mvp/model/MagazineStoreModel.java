/*
 * Loads the sections of the magazine store: two column lists under fixed ids, ten resources under
 * another fixed id, and the top three resources from the user service. No fetch takes paging input
 * from the caller; offsets and sizes are fixed in the code. Column and resource responses are
 * parsed from raw JSON with the injected Gson and emitted as plain lists, with a missing item list
 * turned into an empty one.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.MagazineStoreContract;
import com.quavevex.reading.mvp.model.api.service.ResourceService;
import com.quavevex.reading.mvp.model.api.service.UserService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@com.jess.arms.a.c.b_2
public class MagazineStoreModel extends BaseModel implements MagazineStoreContract.Model {
    private static final int defaultPageSize = 50;
    private com.google.gson.Gson gson;

    @Inject
    public MagazineStoreModel(com.jess.arms.integration.IRepositoryManager repositoryManager, com.google.gson.Gson gson) {
        super(repositoryManager);
        this.gson = gson;
    }

    @Override
    public Observable<List<ColumnResource>> fetchFirstColumns() {
        // Offset 0 with Integer.MAX_VALUE as the size asks for every column in a single request,
        // so no further pages are ever fetched.
        return a.a(ResourceService.class).getColumns("5ed5aaaeb3d39400083705b7",0,Integer.MAX_VALUE).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return parseColumns((com.google.gson.JsonObject)o);
            }

            public List<ColumnResource> parseColumns(com.google.gson.JsonObject element) throws Exception {
                // The result must be present; a null item list becomes an empty one, and only the
                // list is emitted, not the page wrapper.
                BaseJson<BaseResult<ColumnResource>> baseJson = gson.fromJson(element, new com.google.gson.reflect.TypeToken<BaseJson<BaseResult<ColumnResource>>>() {}.getType());
                if(baseJson.getResult().getItems()==null){
                    baseJson.getResult().setItems(new ArrayList<>());
                }
                return baseJson.getResult().getItems();
            }
        });
    }

    @Override
    public Observable<List<SimpleResource>> fetchSimpleResources() {
        // Offset 0 and size 10: at most the first ten resources under this fixed id.
        return a.a(ResourceService.class).getResources("5ed5c867778618000622aa0b",0,10).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return parseSimpleResources((com.google.gson.JsonObject)o);
            }

            public List<SimpleResource> parseSimpleResources(com.google.gson.JsonObject element) throws Exception {
                BaseJson<BaseResult<SimpleResource>> baseJson = gson.fromJson(element, new com.google.gson.reflect.TypeToken<BaseJson<BaseResult<SimpleResource>>>(){}.getType());
                if(baseJson.getResult().getItems()==null){
                    baseJson.getResult().setItems(new ArrayList<>());
                }
                return baseJson.getResult().getItems();
            }
        });
    }

    @Override
    public Observable<List<SimpleResource>> fetchTopResources() {
        // Typed response, so there is no Gson step; offset 0 and size 3 give at most the top three
        // resources.
        return a.a(UserService.class).getTopResources(0,3).map(json -> json.getResult().getItems());
    }

    @Override
    public Observable<List<ColumnResource>> fetchSecondColumns() {
        // Same flow as fetchFirstColumns, with a second fixed id.
        return a.a(ResourceService.class).getColumns("5ed5af725cac3f0008a3e61a",0,Integer.MAX_VALUE).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return parseColumns((com.google.gson.JsonObject)o);
            }

            public List<ColumnResource> parseColumns(com.google.gson.JsonObject element) throws Exception {
                BaseJson<BaseResult<ColumnResource>> baseJson = gson.fromJson(element, new com.google.gson.reflect.TypeToken<BaseJson<BaseResult<ColumnResource>>>() {}.getType());
                if(baseJson.getResult().getItems()==null){
                    baseJson.getResult().setItems(new ArrayList<>());
                }
                return baseJson.getResult().getItems();
            }
        });
    }

    @Override
    public void A_() {
        // Base cleanup runs before Gson is released, which the column and resource parsers need.
        super.A_();
        this.gson = null;
    }
}
