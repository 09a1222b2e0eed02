/*
 * Feeds the member center screen with the user's profile, the member goods on sale, a fixed list
 * of resources, a fixed list of modules, and raw member details for one goods id. Resources and
 * modules arrive as Gson JsonObject values, and the injected Gson parses them into typed BaseJson
 * wrappers. Both parsers swap a null item list for an empty ArrayList, so subscribers always
 * receive a list. Profile and goods responses are already typed and are unwrapped by casting
 * getResult().
 */
package com.quavevex.reading.mvp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavevex.reading.mvp.contract.UserContract;
import com.quavevex.reading.mvp.model.api.service.OrderService;
import com.quavevex.reading.mvp.model.api.service.ResourceService;
import com.quavevex.reading.mvp.model.api.service.UserService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.pay.MemberServiceGoods;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResource;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * <p>
 * 用户会员中心
 */
@com.jess.arms.a.c.b_2
public class UserMemberCenterModel extends BaseModel implements UserContract.UserMemberCenterContract {

    /**
     * Shared by the anonymous parsers in getResources and getModules. It is read only when those
     * streams run.
     */
    private Gson gson;

    @Inject
    public UserMemberCenterModel(IRepositoryManager repositoryManager, Gson gson) {
        super(repositoryManager);
        this.gson = gson;
    }

    @Override
    public Observable<SimpleUser> getUser(String userId) {
        return mRepositoryManager.a(UserService.class)
                .getUser(userId)
                .map(UserMemberCenterModel::extractUser);
    }

    private static SimpleUser extractUser(BaseJson json) throws Exception {
        return (SimpleUser) json.getResult();
    }

    @Override
    public Observable<List<MemberServiceGoods>> getMemberServiceGoods() {
        // The argument 6 is a fixed value sent on every request. Only the items list is returned,
        // without the rest of the BaseResult.
        return mRepositoryManager.a(OrderService.class)
                .getMemberServiceGoods(6)
                .map(UserMemberCenterModel::extractItems);
    }

    private static List extractItems(BaseJson json) throws Exception {
        return ((BaseResult) json.getResult()).getItems();
    }

    @Override
    public Observable<List<SimpleResource>> getResources() {
        // Reads page 0 with up to 10 resources from a list identified by a fixed id.
        return mRepositoryManager.a(ResourceService.class)
                .getResourceList("5efa9bc64b6b6b00078bbc9d", 0, 10)
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return parseResources((com.google.gson.JsonObject) o);
                    }

                    public List<SimpleResource> parseResources(com.google.gson.JsonObject element) throws Exception {
                        // The TypeToken keeps the generic type, so each item becomes a
                        // SimpleResource instead of a map. A body without a result leaves
                        // getResult() null and fails on the next line.
                        BaseJson<BaseResult<SimpleResource>> json = gson.fromJson(element, new TypeToken<BaseJson<BaseResult<SimpleResource>>>() {}.getType());
                        // RxJava 2 map cannot emit null, so an absent list is replaced by an empty
                        // one. The empty list is also written back into the parsed object.
                        if (json.getResult().getItems() == null) {
                            json.getResult().setItems(new ArrayList<>());
                        }
                        return json.getResult().getItems();
                    }
                });
    }

    @Override
    public Observable<List<ModuleResource>> getModules() {
        // Integer.MAX_VALUE as the page size asks for every module in a single page starting at
        // page 0.
        return mRepositoryManager.a(ResourceService.class)
                .getModuleList("5efa9becbaa348000805c29e", 0, Integer.MAX_VALUE)
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return parseModules((com.google.gson.JsonObject) o);
                    }

                    public List<ModuleResource> parseModules(com.google.gson.JsonObject element) throws Exception {
                        BaseJson<BaseResult<ModuleResource>> json = gson.fromJson(element, new TypeToken<BaseJson<BaseResult<ModuleResource>>>() {}.getType());
                        // Follows the same rule as parseResources: a response with no items yields
                        // an empty list rather than an error.
                        if (json.getResult().getItems() == null) {
                            json.getResult().setItems(new ArrayList<>());
                        }
                        return json.getResult().getItems();
                    }
                });
    }

    @Override
    public Observable<BaseJson> getMemberDetails(String userId, String goodsId) {
        // Returned raw, so the caller parses the BaseJson for this user and goods pair.
        return mRepositoryManager.a(OrderService.class).getMemberDetails(userId, goodsId);
    }
}
