/*
 * Presenter for a search screen that loads, saves and clears stored search history and fetches
 * keyword suggestions for typed input. Model calls start on the io scheduler, and results that
 * touch the view are observed on the Android main thread. loadHistory and clearHistory both
 * rewrite the shared keywords list, and getKeywords hands out that same list, so callers see later
 * changes. errorHandler is injected and is used only by searchKeywords, so that method depends on
 * it being set before onDestroy clears it.
 */
package com.quavevex.reading.mvp.presenter;

import android.text.TextUtils;

import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.SearchContract.SearchModel;
import com.quavevex.reading.mvp.contract.SearchContract.SearchView;
import com.quavevex.reading.mvp.model.entity.database.SearchHistory;
import com.quavevex.reading.mvp.model.entity.search.SearchKeyword;
import com.jess.arms.a.c.b_2;
import com.jess.arms.c.j;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@b_2
public class SearchPresenter extends BasePresenter<SearchModel, SearchView> {

    @Inject
    RxErrorHandler errorHandler;

    /**
     * Cleared and refilled in place rather than replaced, so a reference obtained from getKeywords
     * stays current.
     */
    private List<String> keywords = new ArrayList<>();

    @Inject
    public SearchPresenter(SearchModel model, SearchView rootView) {
        super(model, rootView);
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void loadHistory() {
        // The first subscribeOn sets the thread of the history query. The mapped list, the view
        // callbacks and hideLoading run on the main thread after observeOn.
        mModel.getSearchHistories()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoading)
                .map(new Function<List<SearchHistory>, List<String>>() {
                    @Override
                    public List<String> apply(List<SearchHistory> searchHistories) throws Exception {
                        return toHistoryKeywords(searchHistories);
                    }

                    // Keeps stored order and drops everything except the keyword text, so two
                    // histories with "a" and "b" become ["a", "b"].
                    public List<String> toHistoryKeywords(List<SearchHistory> histories) throws Exception {
                        List<String> result = new ArrayList<>();
                        for (SearchHistory history : histories) {
                            result.add(history.getKeyword());
                        }
                        return result;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .compose(j.a(mRootView))
                .subscribe(new MaybeObserver<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<String> strings) {
                        showHistory(strings);
                    }

                    public void showHistory(List<String> strings) {
                        // Clearing before addAll replaces the old history instead of appending to
                        // it, so repeated loads do not duplicate entries.
                        keywords.clear();
                        keywords.addAll(strings);
                        mRootView.showHistory(keywords);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // An empty Maybe ends here without onSuccess, so the list and the view keep
                    // their previous contents.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    public void saveHistory(String keyword) {
        // TextUtils.isEmpty is true for both null and "", so neither is stored.
        if(TextUtils.isEmpty(keyword))
            return;
        SearchHistory history = new SearchHistory();
        history.setKeyword(keyword);
        // The save runs and is observed on io threads. The returned id is passed to onSaved, which
        // does nothing, so neither the view nor keywords changes after a save.
        mModel.saveSearchHistory(history)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        onSaved(aLong);
                    }

                    public void onSaved(Long id) throws Exception {

                    }
                });
    }

    public void clearHistory() {
        // Local state and the view are emptied at once, before the stored rows are deleted on the
        // io thread. The view receives null rather than an empty list.
        keywords.clear();
        mRootView.showHistory(null);
        mModel.clearSearchHistories()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Void>() {
                    @Override
                    public void accept(Void v) throws Exception {
                        onCleared(v);
                    }

                    public void onCleared(Void v) throws Exception {

                    }
                });
    }

    public void searchKeywords(String input) {
        mModel.searchKeywords(input)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .map(new Function<List<SearchKeyword>, List<String>>() {
                    @Override
                    public List<String> apply(List<SearchKeyword> sourceKeywords) throws Exception {
                        return toKeywordStrings(sourceKeywords);
                    }

                    public List<String> toKeywordStrings(List<SearchKeyword> keywords) throws Exception {
                        List<String> stringList = new ArrayList<>();
                        for (SearchKeyword keyword : keywords) {
                            stringList.add(keyword.getKeyword());
                        }
                        // Reverses the source order, so ["a", "b", "c"] from the model is shown as
                        // ["c", "b", "a"].
                        Collections.reverse(stringList);
                        return stringList;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<String>>(errorHandler) {
                    @Override
                    public void onNext(List<String> searchKeywords) {
                        showKeywords(searchKeywords);
                    }

                    public void showKeywords(List<String> keywords) {
                        // Passes the original input along with the suggestions so the view can
                        // pair results with the query that produced them.
                        mRootView.showSearchResults(input, keywords);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The ErrorHandleSubscriber base routes the failure through the
                        // errorHandler given at subscription.
                        super.onError(t);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped after the base class cleanup, so searchKeywords must not be called after this
        // point.
        this.errorHandler = null;
    }
}
