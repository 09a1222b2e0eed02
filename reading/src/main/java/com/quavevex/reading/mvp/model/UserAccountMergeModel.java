/*
 * Sends the account merge request. mergeAccounts passes openId, mobile and code to AccountApi and
 * unwraps the response into the resulting SimpleUser. The model holds no state of its own.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.UserAccountMergeContract;
import com.quavevex.reading.mvp.model.api.service.AccountApi;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <p>
 * 合并账号请求
 */
@com.jess.arms.a.c.b_2
public class UserAccountMergeModel extends BaseModel implements UserAccountMergeContract.Model {

    @Inject
    public UserAccountMergeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SimpleUser> mergeAccounts(String openId, String mobile, String code) {
        // extractUser casts the BaseJson result. A null result makes map emit
        // NullPointerException, and a result of another type makes it emit ClassCastException,
        // both as onError.
        return mRepositoryManager.a(AccountApi.class)
                .mergeAccounts(openId, mobile, code)
                .map(UserAccountMergeModel::extractUser);
    }

    private static SimpleUser extractUser(BaseJson json) throws Exception {
        return (SimpleUser) json.getResult();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
