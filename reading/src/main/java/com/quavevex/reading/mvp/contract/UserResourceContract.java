/*
 * Declares the library screen: the model pages the user's resources, with or without a key, and
 * pages publishers and resources. It also returns the subscribed publishers as one list, fetches
 * the items of one resource and adds a resource to a group. The view sets or appends resources,
 * publishers and magazines, ends load-more with complete, end or fail, and shows refresh, empty,
 * error, warning and loading messages. Only getContext has to be implemented, and every other
 * member defaults to doing nothing or returning null.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import android.os.Message;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import io.reactivex.Observable;
import java.util.List;

/**
 * 我的书架 (the user's library): favourites, reading history, subscriptions, magazines and followed publishers, paged.
 */
public interface UserResourceContract {

    interface UserResourceView extends IView {
        default void appendPublishers(List<SimplePublisher> publishers) {
        }

        /**
         * The generic members accept a list of any BaseResource subtype, so user resource items,
         * simple resources and others all pass through the same call.
         */
        default <T extends BaseResource> void appendResources(List<T> resources) {
        }

        default Context getActivityContext() {
            return null;
        }

        default Context getViewContext() {
            return null;
        }

        default void hideRefreshing() {
        }

        default void onLoadMoreComplete() {
        }

        default void onLoadMoreEnd() {
        }

        default void onLoadMoreFail() {
        }

        default Context provideContext() {
            return null;
        }

        default <T extends BaseResource> void setData(List<T> datas) {
        }

        default void setMagazineData(List<SimpleResource> data) {
        }

        default void setResourceData(List<UserResourceItem> data) {
        }

        default void showEmpty(String message) {
        }

        default void showError(String errorMessage) {
        }

        default void showErrorMessage(String message) {
        }

        default void showLoadingMessage(String message) {
        }

        default void showMessageTip() {
        }

        default void showPublishers(List<SimplePublisher> publishers) {
        }

        default void showRefreshing() {
        }

        default <T extends BaseResource> void showResources(List<T> resources) {
        }

        default void showUserInfo(boolean isLogin, SimpleUser user) {
        }

        default void showWarning(String message) {
        }

        Context getContext();
    }

    interface UserResourceModel extends IModel {
        /**
         * Has the same page shape as fetchUserResources, with a key as the extra argument.
         */
        Observable<BaseResult<UserResourceItem>> fetchUserResourcesByKey(String key, int page);

        Observable<BaseResult<UserResourceItem>> fetchUserResources(int page);

        /**
         * Unlike the paged calls, this returns the subscribed publishers as one plain list with no
         * page number.
         */
        Observable<List<SimplePublisher>> fetchSubscribedPublishers();

        Observable<BaseResult<SimplePublisher>> fetchPublisherPage(int page);

        Observable<BaseResult<SimpleResource>> fetchResourcePage(int page);

        /**
         * Takes no page, so the items of one resource come back as a single BaseResult.
         */
        Observable<BaseResult<SimpleResourceItem>> fetchResourceItems(String resourceId);
    
        Observable<com.quavevex.reading.mvp.model.entity.base.BaseJson> addResourceToGroup(String groupId, String resourceId);
    }
}
