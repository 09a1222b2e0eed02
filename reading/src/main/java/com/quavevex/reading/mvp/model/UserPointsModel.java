/*
 * Fetches what the points centre shows from UserService: the user's profile, points balance,
 * earning tasks and paged points records. Each reply has its BaseJson envelope stripped with map.
 * Records take an item offset, which PAGE_SIZE turns into a page, and a payType that is sent on
 * unchanged.
 */
package com.quavevex.reading.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quavevex.reading.mvp.contract.UserPointsCenterContract;
import com.quavevex.reading.mvp.model.api.service.UserService;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.pay.BaseOrder;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;
import com.quavevex.reading.mvp.model.entity.user.BasePoints;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The user's points: the balance, the ways to earn them (columns of tasks), and the records of
 * points earned and spent, paged.
 */
@com.jess.arms.a.c.b_2
public class UserPointsModel extends BaseModel implements UserPointsCenterContract.UserPointsModel {
    /**
     * Records per page, so offset 0 maps to page 0 and offset 20 to page 1.
     */
    private static final int PAGE_SIZE = 20;

    @Inject
    public UserPointsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SimpleUser> getUserInfo(String token) {
        // Only this call passes the token explicitly. A null result becomes an onError, because
        // RxJava 2 map rejects null.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUserInfo(token).map(json -> json.getResult());
    }

    @Override
    public Observable<BasePoints> getPoints() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getPoints().map(json -> json.getResult());
    }

    @Override
    public Observable<List<ColumnResource>> getColumns() {
        // Only the items list of the result is emitted, and nothing else on the result is passed
        // on. A null result makes getItems throw inside map, and that reaches the subscriber as an
        // error.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getPointsTasks()
                .map(json -> json.getResult().getItems());
    }

    @Override
    public Observable<BaseResult<BaseOrder>> getOrders(int payType, int offset) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getPointsRecords(payType, offset / PAGE_SIZE, PAGE_SIZE)
                .map(json -> json.getResult());
    }
}
