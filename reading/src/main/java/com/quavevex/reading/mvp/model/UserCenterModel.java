/*
 * Reads the user center data. A user's profile is unwrapped into SimpleUser, while the featured
 * user and the user's OrderService profile are passed back as raw BaseJson for the caller to
 * parse. UserService serves the first two calls and OrderService the last.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.UserCenterContract;
import com.quavevex.reading.mvp.model.api.service.OrderService;
import com.quavevex.reading.mvp.model.api.service.UserService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <p>
 * 用户中心
 */
@com.jess.arms.a.c.b_2
public class UserCenterModel extends BaseModel implements UserCenterContract.UserCenterModel {

    @Inject
    public UserCenterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SimpleUser> getUserInfo(String userId) {
        return mRepositoryManager.a(UserService.class)
                .getUser(userId)
                .map(UserCenterModel::extractUser);
    }

    private static SimpleUser extractUser(BaseJson json) throws Exception {
        return (SimpleUser) json.getResult();
    }

    @Override
    public Observable<BaseJson> getFeaturedUser() {
        // The featured user is looked up by a fixed id written here, not by any caller's user id,
        // so every caller gets the same entry.
        return mRepositoryManager.a(UserService.class).getFeaturedUser("5bc45100ee920a0067760ed2");
    }

    @Override
    public Observable<BaseJson> getUserProfile(String userId) {
        return mRepositoryManager.a(OrderService.class)
                .getUserProfile(userId);
    }

}
