/*
 * Backs the card bag screen. It loads the user's profile through UserService, and the user's gift
 * cards, either as pages or one by couponId, through OrderService. Every call unwraps the BaseJson
 * envelope with a static extractor that casts getResult() to the expected type, so a mismatched or
 * null result surfaces as onError.
 */
package com.quavevex.reading.mvp.model;

import com.google.gson.Gson;
import com.quavevex.reading.mvp.contract.UserCardContract;
import com.quavevex.reading.mvp.model.api.service.OrderService;
import com.quavevex.reading.mvp.model.api.service.UserService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.giftCard.UserGiftCard;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <p>
 * 卡包
 */
@com.jess.arms.a.c.b_2
public class UserCardBagModel extends BaseModel implements UserCardContract.UserCardBagModel {

    private Gson gson;

    /**
     * Page size for getGiftCards. Only the page index comes from the caller.
     */
    private static final int PAGE_SIZE = 20;

    @Inject
    public UserCardBagModel(IRepositoryManager repositoryManager, Gson gson) {
        super(repositoryManager);
        this.gson = gson;
    }

    @Override
    public Observable<SimpleUser> getUserInfo(String userId) {
        return mRepositoryManager.a(UserService.class)
                .getUser(userId)
                .map(UserCardBagModel::extractUser);
    }

    private static SimpleUser extractUser(BaseJson json) throws Exception {
        return (SimpleUser) json.getResult();
    }

    @Override
    public Observable<BaseResult<UserGiftCard>> getGiftCards(int page) {
        // The first argument is a fixed 2 sent with every request. Callers cannot change it.
        return mRepositoryManager.a(OrderService.class)
                .getGiftCards(2, page, PAGE_SIZE)
                .map(UserCardBagModel::extractGiftCards);
    }

    private static BaseResult extractGiftCards(BaseJson json) throws Exception {
        return (BaseResult) json.getResult();
    }

    @Override
    public Observable<UserGiftCard> getGiftCard(String couponId) {
        // couponId selects a single card, and its UserGiftCard is cast straight out of the
        // envelope.
        return mRepositoryManager.a(OrderService.class)
                .getGiftCard(couponId)
                .map(UserCardBagModel::extractGiftCard);
    }

    private static UserGiftCard extractGiftCard(BaseJson json) throws Exception {
        return (UserGiftCard) json.getResult();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
