/*
 * Model for the browser screen: each method issues a UserService or ResourceService request and
 * returns its Observable. getUserInfo and getResource map the BaseJson envelope to its typed
 * result, while searchResources and getResourceList hand back the raw BaseJson for the caller to
 * unpack.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.BrowserContract.BrowserContractModel;
import com.quavevex.reading.mvp.model.api.service.ResourceService;
import com.quavevex.reading.mvp.model.api.service.UserService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.a.c.b_2;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@b_2
public class BrowserModel extends BaseModel implements BrowserContractModel {

    @Inject
    public BrowserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void A_() {
        super.A_();
    }

    @Override
    public Observable<SimpleUser> getUserInfo(String userId) {
        return a.a(UserService.class)
                .getUserInfo(userId)
                .map(BrowserModel::extractUser);
    }

    /**
     * The result is cast without a check; a result of another type makes map throw
     * ClassCastException, which the Observable delivers as onError.
     */
    private static SimpleUser extractUser(BaseJson response) throws Exception {
        return (SimpleUser) response.getResult();
    }

    @Override
    public Observable<BaseResource> getResource(String resourceLinkId) {
        // The literal 12 is passed in all three ResourceService calls here.
        return a.a(ResourceService.class).getResource(resourceLinkId, 12)
                .map(BrowserModel::extractResource);
    }

    private static BaseResource extractResource(BaseJson response) throws Exception {
        return (BaseResource) response.getResult();
    }

    @Override
    public Observable<BaseJson> searchResources(String resourceLinkId, String searchValue) {
        // An empty string fills the argument between the link id and the search value.
        return a.a(ResourceService.class).searchResources(resourceLinkId, "", searchValue, 12);
    }

    @Override
    public Observable<BaseJson> getResourceList(String userId) {
        return a.a(ResourceService.class).getResourceList(userId, 12);
    }

}
