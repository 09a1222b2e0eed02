/*
 * Declares the view and model for a magazine or book detail page. The model yields a BookResource
 * by id through two calls, paged items, raw BaseJson pages keyed by resource id and page, and a
 * SimplePublisher, and it reads and writes the Publisher row. The view receives the header, the
 * detail, the favourite and follow states, and a paged item list with its load-more signals.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.database.Publisher;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.book.BookResource;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.List;

/**
 * 杂志与图书: a magazine issue or a book with its publisher's header (kept in the database), its catalog, and marking it a favourite or following its publisher.
 */
public interface MagazineContract {

    /**
     * Every member except getActivity has an empty default, so an implementer must supply
     * getActivity and overrides only the rest it shows. getViewContext returns null unless it is
     * overridden.
     */
    interface ResourceView extends IView {
        default Context getViewContext() {
            return null;
        }

        default void hideEmptyView() {
        }

        default void setFavorite(boolean isFav) {
        }

        default void setFollowState(boolean isFollowed) {
        }

        default void showLoadError(String message) {
        }

        default void showPublisher(SimplePublisher store) {
        }

        /**
         * Takes the whole detail in one call: cover, name and summary, author name and summary,
         * the resource itself, the store name, a BasePublisher passed as storeLogo, and the
         * favourite flag.
         */
        default void showResourceDetail(String cover, String name, String summary, String authorName, String authorSummary, BaseResource resource, String storeName, BasePublisher storeLogo, boolean isFavorite) {
        }

        default void showResourceInfo(String resourceCover, String resourceName, String resourceIntro, boolean isFollow) {
        }

        default void showResourceList(List<SimpleResourceItem> items) {
        }

        default void showToolbar(String logoUrl, int logoWidth, int logoHeight, String searchText, String color) {
        }

        FragmentActivity getActivity();

        /**
         * Takes an untyped Object, so the implementer has to cast it to the list the presenter
         * passes.
         */
        default void appendItems(Object items) {
        }

        default void finishLoadMore() {
        }

        default void setNoMoreData() {
        }

        default void showListError(String message) {
        }

        default void showLoadMoreError() {
        }

        default void showFollowError(String message) {
        }
    }

    interface ResourceContractModel extends IModel {
        Observable<BookResource> fetchBookMagazine(String bookId);

        Observable<BookResource> fetchBook(String bookId);

        Observable<BaseResult<SimpleResourceItem>> fetchResourceItems(int page);

        Observable<SimplePublisher> fetchSimplePublisher(String publisherId, int page);

        Observable<BaseJson> fetchResourceSummaries(String resourceId, int page);

        Observable<BaseJson> fetchResourceDetails(String resourceId, int page);

        Observable<BaseJson> fetchResourceLists(String resourceId, int page);

        Observable<BaseJson> fetchResourceRecommendations(String resourceId, int page);

        /**
         * Single emits exactly one Publisher or an error, so a caller handles absence through
         * onError. The save and update calls return Maybe, which may complete without a value.
         */
        Single<Publisher> loadPublisher(String pid);

        Maybe<Long> savePublisher(Publisher publisher);

        Maybe<Integer> updatePublisher(Publisher publisher);
    }
}
