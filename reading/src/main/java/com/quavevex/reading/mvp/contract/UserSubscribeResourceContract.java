/*
 * Declares the subscriptions list: the model pages the user's subscribed resources by resource
 * type, and the items of one subscribed publisher. The view shows the first page, appends later
 * pages and ends load-more with finish, end or fail.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;
import io.reactivex.Observable;
import java.util.List;

/**
 * 订阅: the resources the user subscribes to, and the new items of a subscribed publisher, paged.
 */
public interface UserSubscribeResourceContract {

    interface View extends IView {
        /**
         * Generic over BaseResource, so both kinds of page fit the same callbacks.
         */
        default <T extends BaseResource> void appendResources(List<T> items) {
        }

        default void finishLoadMore() {
        }

        default Context getActivityContext() {
            return null;
        }

        default void showErrorMessage(String message) {
        }

        default void showLoadMoreEnd() {
        }

        default void showLoadMoreFail() {
        }

        default <T extends BaseResource> void showResources(List<T> items) {
        }
    }

    interface Model extends IModel {
        Observable<BaseResult<UserResourceItem>> fetchSubscribedResources(int resourceType, int page);

        /**
         * Here the page comes before publisherId, while fetchSubscribedResources puts the type
         * first.
         */
        Observable<BaseResult<SimpleResourceItem>> fetchSubscribedResourceItems(int page, String publisherId);
    }
}
