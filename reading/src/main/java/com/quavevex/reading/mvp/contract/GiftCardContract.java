package com.quavevex.reading.mvp.contract;

import android.content.Context;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.giftCard.BaseGiftCard;
import com.quavevex.reading.mvp.model.entity.giftCard.UserGiftCard;
import com.quavevex.reading.mvp.model.entity.pay.MemberServiceGoods;
import com.quavevex.reading.mvp.model.entity.pay.OrderInfo;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;

import java.util.List;

import io.reactivex.Observable;

/**
 * 礼品卡: the gift card store, the user's gift cards (bought, received), a card's details, taking a
 * card with its code, and buying cards. Each page shows only its part; the rest is ignored.
 */
public interface GiftCardContract {

    interface GiftCardView extends IView {
        Context getHostContext();

        default <T extends BaseGiftCard> void showGiftCards(List<T> giftCards) {
        }

        default <T extends BaseGiftCard> void showMoreGiftCards(List<T> giftCards) {
        }

        /** The list has no cards; the message says so. */
        default void showEmptyState(String message) {
        }

        default void onLoadMoreComplete() {
        }

        default void onLoadMoreEnd() {
        }

        default void onLoadMoreFail() {
        }

        default void showError(String message) {
        }

        default void showGiftCard(UserGiftCard giftCard) {
        }

        default void showRefreshing() {
        }

        default void hideRefreshing() {
        }

        default void showGoodsList(List<MemberServiceGoods> goodsList) {
        }

        /** The bought gift card's order is made; the card's page opens. */
        default void onGiftCardPurchased(String giftCardId) {
        }

        /** No order could be made; the user's cards are shown instead. */
        default void openRecordPage() {
        }
    }

    interface GiftCardContractModel extends IModel {
        Observable<BaseResult<BaseGiftCard>> getGiftCardList(int pageIndex);

        Observable<BaseResult<UserGiftCard>> getUserGiftCards(int resourceType, int pageIndex);

        Observable<OrderInfo> getOrderInfo(String goodsId);

        Observable<UserGiftCard> getUserGiftCard(String userGiftCardId);

        Observable<BaseJson> exchangeGiftCard(String code, String password);

        Observable<List<MemberServiceGoods>> getMemberServiceGoods(String categoryIds);

        Observable<SimpleUser> getUserInfo(String userId);
    }
}
