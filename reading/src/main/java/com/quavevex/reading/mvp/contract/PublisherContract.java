/*
 * Declares two MVP pairs for publishers. The list pair fetches ColumnPublisher columns and raw
 * BaseJson pages of a publisher's resources or followers; its view takes column names with the
 * publishers and follow updates by position. The page pair fetches a SupportPublisher page, raw
 * subscription and summary pages, and the Publisher row; its view shows the toolbar, content,
 * followers and follow state.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import android.os.Message;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.database.Publisher;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.publisher.SupportPublisher;
import com.quavevex.reading.mvp.model.entity.publisher.expand.ColumnPublisher;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.List;

/**
 * 媒体号: the publishers by column, and following them.
 * 媒体主页: a publisher's page (its header kept in the database), and following it.
 */
public interface PublisherContract {

    /**
     * Every member is an empty default and getActivityContext returns null unless it is
     * overridden.
     */
    interface View2 extends IView {
        default Context getActivityContext() {
            return null;
        }

        default void showLoadFailed(String errorMessage) {
        }

        default void showPublishers(List<String> columns, List<SimplePublisher> simplePublishers) {
        }

        /**
         * position names the row whose follow state changed, so the view can refresh that row
         * alone.
         */
        default void updateFollowState(boolean followed, int position) {
        }
    }

    interface PublisherListContractModel extends IModel {
        Observable<List<ColumnPublisher>> fetchPublisherList();

        Observable<BaseJson> fetchPublisherResources(String pid, int page);

        Observable<BaseJson> fetchPublisherFollowers(String publisherId, int page);
    }

    /**
     * Also all defaults. Its showLoadFailed takes no message, unlike the one in View2.
     */
    interface PublisherContractView extends IView {
        default Context getHostContext() {
            return null;
        }

        default void hideEmptyView() {
        }

        default void onRetry() {
        }

        default void onShare() {
        }

        default void setFollowState(boolean result) {
        }

        default void showFollowers(SupportPublisher response) {
        }

        default void showLoadFailed() {
        }

        default void showResourceContent(SupportPublisher response) {
        }

        default void showToolbar(String headUrl, int headImgWidth, int headImgHeight, String title, String backgroundColor) {
        }
    }

    interface PublisherContractModel extends IModel {
        Observable<SupportPublisher> fetchSupportPublishers(String publisheId, int page);

        Observable<BaseJson> fetchPublisherSubscriptions(String publisherId, int page);

        Observable<BaseJson> fetchPublisherSummaries(String publisherId, int page);

        /**
         * Single yields one Publisher or an error. Saving and updating return Maybe, which may
         * complete with no value.
         */
        Single<Publisher> loadPublisher(String pid);

        Maybe<Long> savePublisher(Publisher publisher);

        Maybe<Integer> updatePublisher(Publisher publisher);
    }
}
