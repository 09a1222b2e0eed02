/*
 * Declares the MVP pair for search results. The model fetches a whole SearchResult, suggestions,
 * paged lists of resource items, publishers, resources and recent and book results, and raw
 * BaseJson pages for a filter or a group. The view sets or appends publishers or any BaseResource
 * list, tracks loading, empty, error and load-more states, and reports follow results by position.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.publisher.SupportPublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.search.SearchKeyword;
import com.quavevex.reading.mvp.model.entity.search.SearchResult;
import io.reactivex.Observable;
import java.util.List;

/**
 * 搜索结果: the results of a search by kind (articles, resources, publishers), paged, the suggestions, and following a publisher found.
 */
public interface SearchResultContract {

    /**
     * Every member is an empty default and getViewContext returns null unless it is overridden, so
     * each results page overrides only its own kind.
     */
    interface SearchResultView extends IView {
        default void addPublisherData(List<SupportPublisher> items) {
        }

        /**
         * Generic over BaseResource, so this pair of methods takes a list of any of its subtypes.
         */
        default <T extends BaseResource> void addResourceData(List<T> items) {
        }

        default Context getViewContext() {
            return null;
        }

        default void loadMoreComplete() {
        }

        default void loadMoreEnd() {
        }

        default void loadMoreFail() {
        }

        /**
         * Both follow callbacks carry the row position so the view can update that row.
         * onFollowSuccess also carries whether the publisher is now followed.
         */
        default void onFollowFailed(String msg, int position) {
        }

        default void onFollowSuccess(boolean follow, int position) {
        }

        default void onKeywordChanged() {
        }

        default void onSearchFailed(String keyword) {
        }

        default void onSearchRequested(String sourceName) {
        }

        default void onSearchSuccess(String keyword) {
        }

        default void onShare() {
        }

        default void setPublisherData(List<SupportPublisher> items) {
        }

        default <T extends BaseResource> void setResourceData(List<T> items) {
        }

        default void showEmptyView(String emptyTip) {
        }

        default void showLoadingView(String loadingTip) {
        }

        default void showError(String message) {
        }

        default void showKeywords(java.util.List<String> keywords) {
        }
    }

    interface SearchModel extends IModel {
        Observable<SearchResult> getSearchResult(String keyword);

        Observable<List<SearchKeyword>> getSearchSuggestions(String keyword);

        Observable<BaseResult<SimpleResourceItem>> getResourcesPage(String keyword, int page);

        Observable<BaseResult<SupportPublisher>> getPublishers(String keyword, int page);

        Observable<BaseResult<SimpleResource>> getSimpleResources(String keyword, int page);

        Observable<BaseResult<SimpleResource>> getRecentResources(String keyword, int page);

        /**
         * Only the two book queries take a pageSize. The other paged calls pass just a page.
         */
        Observable<BaseResult<SimpleResource>> getBookResources(String keyword, int page, int pageSize);

        Observable<BaseResult<SimpleResourceItem>> getBookResourceItems(String keyword, int page, int pageSize);

        Observable<BaseJson> getSearchPayload(String keyword, String filter);

        Observable<BaseJson> getGroupContent(String groupId, int page);

        Observable<BaseJson> getGroupItems(String groupId, int page);
    }
}
