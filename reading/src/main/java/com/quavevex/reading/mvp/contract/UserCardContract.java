/*
 * Declares the card bag screen: the model fetches the user for the member card, pages of gift
 * cards and one gift card by coupon id, each as an Observable. The view shows the first page of
 * cards, appends later pages, reports load-more complete, end or failure, and shows or hides
 * refreshing.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.giftCard.UserGiftCard;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import io.reactivex.Observable;
import java.util.List;

/**
 * 卡包: the user's member card and gift cards, paged, and a card's details.
 */
public interface UserCardContract {

    interface UserCardBagView extends IView {
        default void appendCards(List<UserGiftCard> list) {
        }

        /**
         * Defaults to null, so a presenter gets a context only from a view that overrides this.
         */
        default Context getActivityContext() {
            return null;
        }

        default void onLoadMoreComplete() {
        }

        default void showCards(List<UserGiftCard> list) {
        }

        default void showError(String msg) {
        }

        default void showGiftCard(UserGiftCard card) {
        }

        default void showLoadMoreEnd() {
        }

        default void showLoadMoreFail() {
        }

        default void showMemberCard(SimpleUser user) {
        }

        default void showRefreshing() {
        }

        default void hideRefreshing() {
        }
    }

    interface UserCardBagModel extends IModel {
        Observable<SimpleUser> getUserInfo(String userId);

        Observable<BaseResult<UserGiftCard>> getGiftCards(int page);

        Observable<UserGiftCard> getGiftCard(String couponId);
    }
}
