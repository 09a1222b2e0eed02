/*
 * Calls PayService and UserService and unwraps each BaseJson response into the type the contract
 * declares. The two paged queries share PAGE_SIZE. getUserGiftCards also copies the requested
 * resourceType onto each returned card, while exchangeGiftCard returns the response unchanged.
 * Each method builds its own Observable and none depends on another, so they can be called in any
 * order. Results are unwrapped by casts. A result of another class, or a null one, reaches the
 * subscriber as onError.
 */
package com.quavevex.reading.mvp.model;

import com.google.gson.Gson;
import com.quavevex.reading.mvp.contract.GiftCardContract.GiftCardContractModel;
import com.quavevex.reading.mvp.model.api.service.PayService;
import com.quavevex.reading.mvp.model.api.service.UserService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.giftCard.BaseGiftCard;
import com.quavevex.reading.mvp.model.entity.giftCard.UserGiftCard;
import com.quavevex.reading.mvp.model.entity.pay.MemberServiceGoods;
import com.quavevex.reading.mvp.model.entity.pay.OrderInfo;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.a.c.b_2;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

@b_2
public class GiftCardModel extends BaseModel implements GiftCardContractModel {

    /**
     * Page size shared by both paged gift card queries.
     */
    private static final int PAGE_SIZE = 20;
    private com.google.gson.Gson gson;

    @Inject
    public GiftCardModel(IRepositoryManager repositoryManager, com.google.gson.Gson gson) {
        super(repositoryManager);
        this.gson = gson;
    }

    /**
     * Adds nothing to BaseModel's A_.
     */
    @Override
    public void A_() {
        super.A_();
    }

    /**
     * pageIndex is passed through with PAGE_SIZE. The first argument is a fixed literal, so every
     * call sends the same value there and only the page changes.
     */
    @Override
    public Observable<BaseResult<BaseGiftCard>> getGiftCardList(int pageIndex) {
        return this.a
                .a(PayService.class)
                .getGiftCardGoods("5e64415c0a8a8400674b128f", pageIndex, PAGE_SIZE)
                .map(GiftCardModel::extractGoodsList);
    }

    /**
     * Only the outer BaseResult class is checked at run time. The raw type is then accepted as
     * BaseResult<BaseGiftCard> without checking, so a wrong item type surfaces only where a caller
     * reads the items.
     */
    private static BaseResult extractGoodsList(BaseJson json) throws Exception {
        return (BaseResult) json.getResult();
    }

    @Override
    public Observable<BaseResult<UserGiftCard>> getUserGiftCards(int resourceType, int pageIndex) {
        return this.a
                .a(PayService.class)
                .getUserGiftCards(resourceType, pageIndex, PAGE_SIZE)
                .map(new Function<BaseJson, BaseResult<UserGiftCard>>() {
                    @Override
                    public BaseResult<UserGiftCard> apply(BaseJson result) throws Exception {
                        // Every returned card is stamped with the requested resourceType. An empty
                        // list passes through unchanged, and a null list throws
                        // NullPointerException, which arrives as onError.
                        BaseResult<UserGiftCard> itemBaseResult = extractUserGiftCards(result);
                        for (UserGiftCard giftCard:itemBaseResult.getItems()) {
                            giftCard.setResourceType(resourceType);
                        }
                        return itemBaseResult;
                    }

                    // The generic part of this cast is unchecked. Only the BaseResult class itself
                    // is tested here, and each item is cast to UserGiftCard when the loop above
                    // reads it.
                    private BaseResult<UserGiftCard> extractUserGiftCards(BaseJson<BaseResult<UserGiftCard>> result) throws Exception {
                        return (BaseResult<UserGiftCard>) result.getResult();
                    }
                });
    }

    /**
     * This is a single-object lookup. The cast in extractOrderInfo fails inside map when the
     * result is another class.
     */
    @Override
    public Observable<OrderInfo> getOrderInfo(String goodsId) {
        return this.a
                .a(PayService.class)
                .getOrderInfo(goodsId)
                .map(GiftCardModel::extractOrderInfo);
    }

    private static OrderInfo extractOrderInfo(BaseJson baseJson) throws Exception {
        return (OrderInfo) baseJson.getResult();
    }

    /**
     * A null result makes map throw NullPointerException, so it also reaches the subscriber as
     * onError.
     */
    @Override
    public Observable<UserGiftCard> getUserGiftCard(String userGiftCardId) {
        return this.a
                .a(PayService.class)
                .getUserGiftCard(userGiftCardId)
                .map(GiftCardModel::extractUserGiftCard);
    }

    private static UserGiftCard extractUserGiftCard(BaseJson baseJson) throws Exception {
        return (UserGiftCard) baseJson.getResult();
    }

    @Override
    public Observable<BaseJson> exchangeGiftCard(String code, String password) {
        // Returns the raw BaseJson, so callers inspect the outcome themselves.
        return this.a
                .a(PayService.class)
                .exchangeGiftCard(code, password);
    }

    /**
     * Asks for page 0 with Integer.MAX_VALUE as the page size instead of PAGE_SIZE, so no paging
     * is done on this side.
     */
    @Override
    public Observable<List<MemberServiceGoods>> getMemberServiceGoods(String categoryIds) {
        return this.a
                .a(PayService.class)
                .getMemberServiceGoods(categoryIds, 0, Integer.MAX_VALUE)
                .map(GiftCardModel::extractGiftCardResult);
    }

    /**
     * Same user lookup as in UserCardBagModel.
     */
    @Override
    public Observable<SimpleUser> getUserInfo(String userId) {
        // Unlike the other lookups here, the lambda has no explicit cast. The result type comes
        // from the declared return type of getUser, and a null result still fails inside map.
        return this.a
                .a(UserService.class)
                .getUser(userId)
                .map(json -> json.getResult());
    }

    /**
     * Raw List from a raw BaseResult. The element type is not checked until a caller reads the
     * items as MemberServiceGoods.
     */
    private static List extractGiftCardResult(BaseJson baseJson) throws Exception {
        // A null result throws NullPointerException before getItems is reached, and a null items
        // list makes map itself fail. Both reach the subscriber as onError.
        return ((BaseResult) baseJson.getResult()).getItems();
    }
}
