/*
 * Loads one page of a module's resources by module id and page number, converting the untyped
 * JsonObject response into a BaseResult of SimpleResource with the injected Gson. Every request
 * asks for a fixed 21 items per page.
 */
package com.quavevex.reading.mvp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavevex.reading.mvp.contract.MagazineRankContract;
import com.quavevex.reading.mvp.model.api.service.ResourceService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import javax.inject.Inject;

@com.jess.arms.a.c.b_2
public class ModuleResourceListModel extends BaseModel implements MagazineRankContract.ModuleResourceListContractModel {

    /**
     * Sent with every page request, so changing it changes how many items a page holds and which
     * items any given page number covers.
     */
    private static final int pageSize = 21;
    private Gson gson;

    @Inject
    public ModuleResourceListModel(IRepositoryManager repositoryManager, Gson gson) {
        super(repositoryManager);
        this.gson = gson;
    }

    @Override
    public Observable<BaseResult<SimpleResource>> fetchModuleResources(String cid, int page) {

        return mRepositoryManager.obtainRetrofitService(ResourceService.class)
                .getModuleResources(cid, page, pageSize)
                .map(new Function<com.google.gson.JsonObject, BaseResult<SimpleResource>>() {
                    @Override
                    public BaseResult<SimpleResource> apply(com.google.gson.JsonObject jsonElement) throws Exception {
                        // The anonymous TypeToken subclass passes the full nested generic type to
                        // Gson, so items come back as SimpleResource rather than generic maps.
                        BaseJson<BaseResult<SimpleResource>> json = gson.fromJson(jsonElement,
                                new TypeToken<BaseJson<BaseResult<SimpleResource>>>() {
                                }.getType());
                        // A missing items list is replaced by an empty one, so callers can read
                        // the size of any page without a null check.
                        if (json.getResult().getItems() == null) {
                            json.getResult().setItems(new ArrayList<>());
                        }
                        return json.getResult();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the reference is gone, a mapping step that runs later throws NullPointerException
        // into its stream, so the model must not be used after this.
        this.gson = null;
    }
}
