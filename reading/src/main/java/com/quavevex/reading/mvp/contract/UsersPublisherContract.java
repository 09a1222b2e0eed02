/*
 * Declares a user's publisher list: the model pages, by offset, the publishers a user follows and
 * the follower publishers, and it subscribes, unsubscribes or cancels either. Every view method is
 * abstract, so an implementation must supply all seven.
 */
package com.quavevex.reading.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import io.reactivex.Observable;
import java.util.List;

/**
 * 用户的媒体号: the publishers a user follows, paged, and subscribing to them.
 */
public interface UsersPublisherContract {

    interface View extends IView {
        void setNewData(List<com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher> list);

        void addData(List<com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher> list);

        void loadMoreComplete();

        void loadMoreEnd();

        void loadMoreFail();

        /**
         * Both state callbacks carry the new flag together with the publisher id and the row
         * index, so the view can update that single row.
         */
        void setSubscribeState(boolean subscribed, String publisherId, int index);

        void setUnsubscribeState(boolean subscribed, String publisherId, int index);
    }

    interface Model extends IModel {
        Observable<com.quavevex.reading.mvp.model.entity.base.BaseResult<com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher>> getPublishers(String userId, int offset);

        Observable<com.quavevex.reading.mvp.model.entity.base.BaseResult<com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher>> getFollowerPublishers(String userId, int offset);

        /**
         * Four separate calls: subscribe and unsubscribe each have their own cancel.
         */
        Observable<com.quavevex.reading.mvp.model.entity.base.BaseJson> subscribe(String publisherId);

        Observable<com.quavevex.reading.mvp.model.entity.base.BaseJson> cancelSubscribe(String publisherId);

        Observable<com.quavevex.reading.mvp.model.entity.base.BaseJson> unsubscribe(String publisherId);

        Observable<com.quavevex.reading.mvp.model.entity.base.BaseJson> cancelUnsubscribe(String publisherId);
    }
}
