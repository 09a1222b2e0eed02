/*
 * Declares the follow lists: the model pages, by offset, the users who follow a publisher and the
 * publishers the user follows, and it follows or unfollows both users and publishers. The view
 * shows or appends a page of users or publishers and ends load-more with complete, end or fail. It
 * also reports each follow change or error together with the list position of its row.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import io.reactivex.Observable;
import java.util.List;

/**
 * 关注: the users who follow a publisher and the publishers the user follows, paged, and following them.
 */
public interface UserFollowContract {

    interface UserFollowView extends IView {
        default void appendUsers(List<SimpleUser> list) {
        }

        default Context getPageContext() {
            return null;
        }

        default void hideRefreshing() {
        }

        default void onEmptyData(String msg) {
        }

        default void onRetry() {
        }

        default Context provideContext() {
            return null;
        }

        default void refreshCurrentPage() {
        }

        default void showErrorView(String info) {
        }

        default void showLoadMoreComplete() {
        }

        default void showLoadMoreEnd() {
        }

        default void showLoadMoreFail() {
        }

        default void showRefreshing() {
        }

        default void showUsers(List<SimpleUser> list) {
        }

        /**
         * Unlike the other context getters here, getContext has no default, so every implementing
         * view must supply it.
         */
        Context getContext();

        /**
         * Both follow callbacks carry the row position with the outcome, so the view can match
         * each answer to the row it belongs to.
         */
        default void onFollowChanged(boolean follow, int position) {
        }

        default void onFollowError(String message, int position) {
        }

        default void showPublishers(List<com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher> publishers) {
        }

        default void appendPublishers(List<com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher> publishers) {
        }
    }

    interface UserFollowModel extends IModel {
        Observable<BaseResult<SimpleUser>> getFollowUsers(String publisherId, int offset);

        Observable<BaseJson> followUser(String userId);

        Observable<BaseJson> unfollowUser(String userId);

        Observable<BaseResult<SimplePublisher>> getFollowPublishers(int offset);

        /**
         * A publisher is followed by id and type, while a user needs only an id.
         */
        Observable<BaseJson> followPublisher(String publisherId, int publisherType);

        Observable<BaseJson> unfollowPublisher(String publisherId, int publisherType);
    }
}
