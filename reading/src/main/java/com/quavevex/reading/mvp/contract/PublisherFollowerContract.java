/*
 * Declares the MVP pair for a publisher's follower list. The model returns a BaseResult of
 * SimpleUser per publisher id and page, and a single SimpleResource for the publisher. The view
 * shows or appends followers, drives its refresh and load-more states, and shows that resource's
 * info.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import io.reactivex.Observable;
import java.util.List;

/**
 * 关注者: the followers of a publisher, paged, with its latest resource.
 */
public interface PublisherFollowerContract {

    /**
     * Every member defaults to a no-op and getViewContext returns null, so an implementer
     * overrides only what it shows.
     */
    interface PublisherFollowerView extends IView {
        default void appendFollowers(List<SimpleUser> followers) {
        }

        default void finishLoadMore() {
        }

        default Context getViewContext() {
            return null;
        }

        default void hideRefreshing() {
        }

        default void onLoadMoreEnd() {
        }

        default void onLoadMoreFail() {
        }

        default void onShareClick() {
        }

        default void reloadData() {
        }

        default void showFollowers(List<SimpleUser> followers) {
        }

        default void showRefreshing() {
        }

        default void showResourceInfo(SimpleResource resource) {
        }
    }

    interface PublisherFollowerContractModel extends IModel {
        Observable<BaseResult<SimpleUser>> fetchFollowers(String publisherId, int page);

        Observable<SimpleResource> fetchLatestResource(String pid);

        Observable<SimpleResource> fetchFirstResource(String pid);
    }
}
