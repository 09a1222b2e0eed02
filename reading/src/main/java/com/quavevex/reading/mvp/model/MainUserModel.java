/*
 * Fetches one user by account id through the user service and unwraps the BaseJson envelope, so
 * subscribers receive the SimpleUser itself.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.UserContract2;
import com.quavevex.reading.mvp.model.api.service.UserService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@com.jess.arms.a.c.b_2
public class MainUserModel extends BaseModel implements UserContract2.MainUserContractModel {

    @Inject
    public MainUserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SimpleUser> fetchUser(String accountId) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getSimpleUser(accountId)
                .map(json -> {
                    return extractUser(json);
                });
    }

    /**
     * The result is returned as is; a null result makes map signal NullPointerException through
     * onError, because RxJava 2 rejects null values.
     */
    private static SimpleUser extractUser(BaseJson<SimpleUser> json) throws Exception {
        return json.getResult();
    }
}
