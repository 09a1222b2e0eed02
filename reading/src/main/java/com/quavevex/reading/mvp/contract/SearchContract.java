/*
 * Declares the MVP pair for the search page. The model reads, clears and saves SearchHistory rows
 * as Maybe results and fetches SearchKeyword suggestions. The view shows the history and the
 * suggestions for a key as plain strings.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.database.SearchHistory;
import com.quavevex.reading.mvp.model.entity.search.SearchKeyword;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import java.util.List;

/**
 * 搜索: the search history (kept in the database) and the suggestions for what is typed.
 */
public interface SearchContract {

    interface SearchView extends IView {
        default Context getViewContext() {
            return null;
        }

        default void showHistory(List<String> keywords) {
        }

        default void showSearchResults(String searchKey, List<String> list) {
        }
    }

    interface SearchModel extends IModel {
        Maybe<List<SearchHistory>> getSearchHistories();

        /**
         * RxJava does not allow null values, so a Maybe<Void> can only complete or fail and never
         * emits.
         */
        Maybe<Void> clearSearchHistories();

        Maybe<Long> saveSearchHistory(SearchHistory history);

        Observable<List<SearchKeyword>> searchKeywords(String keyword);
    }
}
