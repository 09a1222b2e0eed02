/*
 * Declares the MVP pair for a publisher's content. The model returns paged BaseResult lists of
 * column resources, resources and articles by publisher id. The view keeps two independent lists,
 * columns and plain resources, each with its own set, append and load-more callbacks, plus a
 * separate new/more pair for ResourceItemComment lists.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.PublisherColumnResource;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.ResourceItemComment;
import io.reactivex.Observable;
import java.util.List;

/**
 * 媒体资源: a publisher's resources, articles and columns, paged.
 */
public interface PublisherResourceContract {

    interface PublisherResourceView extends IView {
        /** A first page failed; the pages show it as a message. */
        default void showError(String message) {
            // showMessage is declared by IView, which every view implements, so unless overridden
            // an error goes through that method rather than being dropped like the other defaults.
            showMessage(message);
        }

        default void appendColumnResources(List<PublisherColumnResource> resources) {
        }

        default void appendResources(List<SimpleResource> resources) {
        }

        default Context getHostContext() {
            return null;
        }

        /**
         * The column callbacks are kept apart from the plain ones below so the two lists can page
         * and end independently.
         */
        default void onColumnLoadMoreComplete() {
        }

        default void onColumnLoadMoreEnd() {
        }

        default void onColumnLoadMoreFail() {
        }

        default void onLoadMoreComplete() {
        }

        default void onLoadMoreEnd() {
        }

        default void onLoadMoreFail() {
        }

        default void setColumnResources(List<PublisherColumnResource> resources) {
        }

        default void setResources(List<SimpleResource> resources) {
        }

        default void showMoreData(List<ResourceItemComment> list) {
        }

        default void showNewData(List<ResourceItemComment> list) {
        }
    }

    interface PublisherResourceContractModel extends IModel {
        Observable<BaseResult<PublisherColumnResource>> fetchPublisherColumnResources(String publisherId, int page);

        Observable<BaseResult<SimpleResource>> fetchPublisherResources(String publisherId, int page);

        Observable<BaseResult<SimpleResource>> fetchPublisherArticles(String publisherId, int page);
    }
}
