/*
 * Runs the search screen's network loads and hands their results to the view: a mixed first page
 * of results plus keyword suggestions, suggestion strings, per-type lists, publisher lists, and
 * subscribe or unsubscribe actions. Most loads follow one chain: the model's Observable is mapped
 * into view-ready items, delivered on the Android main thread, passed through j.a with the view
 * and FragmentEvent.STOP, and consumed by an ErrorHandleSubscriber. The paged lists share two
 * counters, loadedCount (the offset the next page asks for) and totalCount (the server's total).
 * Only first-page calls at position 0 reset them, so a next-page call must come after a first-page
 * call of the same kind. Because every list shares the counters, a next-page call sends whatever
 * offset the last load of any kind left behind.
 */
package com.quavevex.reading.mvp.presenter;

import android.text.TextUtils;

import com.quavevex.reading.R;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.app.util.DateFormatter;
import com.quavevex.reading.app.util.ListUtils;
import com.quavevex.reading.mvp.contract.SearchResultContract;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.publisher.SupportPublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.search.SearchKeyword;
import com.quavevex.reading.mvp.model.entity.search.SearchPublisherResource;
import com.jess.arms.a.c.b_2;
import com.jess.arms.c.j;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 搜索结果
 */
@b_2
public class SearchResultPresenter extends BasePresenter<SearchResultContract.SearchModel, SearchResultContract.SearchResultView> {

    /**
     * Given to the ErrorHandleSubscriber of every load below, and set to null again in e().
     */
    @Inject
    RxErrorHandler errorHandler;
    //加载到位置
    private int loadedCount = 0;
    //总计
    private int totalCount = 0;

    /**
     * The superclass keeps the model and view as mModel and mRootView, which every loader in this
     * class reads.
     */
    @Inject
    public SearchResultPresenter(SearchResultContract.SearchModel model, SearchResultContract.SearchResultView rootView) {
        super(model, rootView);
    }

    /**
     * Builds an HTML snippet in which only the middle part is colored, for example ("a", "b", "c")
     * gives a<font color="#5B92E1">b</font>c. A null or empty part is left out, so three empty
     * parts give "".
     */
    public String formatHighlight(String prefix, String highlight, String suffix) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(prefix)) {
            builder.append(prefix);
        }
        if (!TextUtils.isEmpty(highlight)) {
            // The font tag wraps the highlight only when it is non-empty, so an empty highlight
            // leaves no empty tag behind.
            builder.append("<font color=\"#5B92E1\">");
            builder.append(highlight);
            builder.append("</font>");
        }
        if (!TextUtils.isEmpty(suffix)) {
            builder.append(suffix);
        }
        return builder.toString();
    }

    /**
     * Requests two lists for one publisher, resources with arguments 0 and 6 and resource items
     * with 0 and 5, and strips each BaseResult down to its item list.
     */
    private void loadPublisherContent(SimplePublisher publisher) {
        Observable<List<SimpleResource>> magazines = mModel.getBookResources(
                publisher.getResourceId(), 0, 6)
                .map(new Function<BaseResult<SimpleResource>, List<SimpleResource>>() {
                    @Override
                    public List<SimpleResource> apply(BaseResult<SimpleResource> resourceBaseResult) throws Exception {
                        return resourceBaseResult.getItems();
                    }
                });
        // zip pairs the first emission of each source into one SearchPublisherResource, so the
        // result waits for both requests, and if either one fails the whole load fails.
        Observable<List<SimpleResourceItem>> articles = mModel.getBookResourceItems(publisher.getResourceId(), 0, 5)
                .map(new Function<BaseResult<SimpleResourceItem>, List<SimpleResourceItem>>() {
                    @Override
                    public List<SimpleResourceItem> apply(BaseResult<SimpleResourceItem> resourceItemBaseResult) throws Exception {
                        return resourceItemBaseResult.getItems();
                    }
                });
        //组合
        Observable.zip(articles, magazines, new BiFunction<List<SimpleResourceItem>, List<SimpleResource>, SearchPublisherResource>() {
            @Override
            public SearchPublisherResource apply(List<SimpleResourceItem> simpleResourceItems, List<SimpleResource> simpleResources) throws Exception {
                ListUtils.prepareItems(true, simpleResourceItems);
                for (SimpleResource simpleResource : simpleResources) {
                    // Every magazine gets template type 1 before it is packed into the result.
                    simpleResource.setTemplateType(1);
                }
                // Articles and magazines go into one object so the subscriber receives both at
                // once.
                SearchPublisherResource data = new SearchPublisherResource();
                data.setArticles(simpleResourceItems);
                data.setMagazines(simpleResources);
                return data;
            }
        })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onPublisherStartNoop(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onKeywordsDone())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<SearchPublisherResource>(errorHandler) {
                    @Override
                    public void onNext(SearchPublisherResource data) {
                        onResult(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    public void onResult(SearchPublisherResource data) {
                    }
                });
    }

    /**
     * An empty hook for doOnSubscribe, so subscribing has no side effect.
     */
    private static void onPublisherStartNoop(Disposable disposable) throws Exception {
        //nothing
    }

    /**
     * Loads the first page of a keyword search from offset 0 and appends a block built from the
     * keyword suggestions, then sets loadedCount to the number of plain result rows, which is the
     * offset loadMoreResources continues from.
     */
    public void loadSearchResults(String keyword) {
        //获取结果
        Observable<List<SimpleResourceItem>> results = mModel.getResourcesPage(keyword, 0)
                .map(new Function<BaseResult<SimpleResourceItem>, List<SimpleResourceItem>>() {
                    @Override
                    public List<SimpleResourceItem> apply(BaseResult<SimpleResourceItem> resourceBase) throws Exception {
                        return resourceBase.getItems();
                    }
                });
        //获取keyword
        Observable<List<SimpleResourceItem>> keywords = mModel.getSearchSuggestions(keyword).map(new Function<List<SearchKeyword>, List<SimpleResourceItem>>() {
            @Override
            public List<SimpleResourceItem> apply(List<SearchKeyword> searchKeywords) throws Exception {
                // Three suggestions "a", "b", "c" become five items with template types 1, 3, 4,
                // 3, 2: a leading item, the three words, and a closing item. A null or empty
                // suggestion list gives an empty list, so nothing is appended.
                List<SimpleResourceItem> list = new ArrayList<>();
                if (searchKeywords != null && searchKeywords.size() > 0) {
                    SimpleResourceItem item = new SimpleResourceItem();
                    item.setTemplateType(1);
                    list.add(item);
                    for (int i = 0; i < searchKeywords.size(); i++) {
                        SimpleResourceItem itemWord = new SimpleResourceItem();
                        itemWord.setResourceName(searchKeywords.get(i).getKeyword());
                        // The template type alternates between 3 and 4 by index: even indexes get
                        // 3 and odd indexes get 4.
                        itemWord.setTemplateType(i % 2 == 0 ? 3 : 4);
                        list.add(itemWord);
                    }
                    SimpleResourceItem last = new SimpleResourceItem();
                    last.setTemplateType(2);
                    list.add(last);
                }
                return list;
            }
        });
        //组合
        Observable.zip(results, keywords,
                new BiFunction<List<SimpleResourceItem>, List<SimpleResourceItem>, List<SimpleResourceItem>>() {
                    @Override
                    public List<SimpleResourceItem> apply(List<SimpleResourceItem> resourceItems, List<SimpleResourceItem> keywordItems) throws Exception {
                        // The keyword block is appended to the results list itself, so the result
                        // rows stay in front and keep their indexes.
                        resourceItems.addAll(keywordItems);
                        return resourceItems;
                    }
                })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onResourcePageStart(disposable))
                .map(new Function<List<SimpleResourceItem>, List<SimpleResourceItem>>() {
                    @Override
                    public List<SimpleResourceItem> apply(List<SimpleResourceItem> simpleResourceItems) throws Exception {
                        //获取条数
                        for (int i = 0; i < simpleResourceItems.size(); i++) {
                            // The first item whose template type is not 0 marks the end of the
                            // result rows. For example, 8 results followed by a keyword block give
                            // loadedCount 8.
                            if (simpleResourceItems.get(i).getTemplateType() != 0) {
                                //结束
                                loadedCount = i;
                                break;
                            }
                        }
                        //没有关键词项
                        if (loadedCount == 0) {
                            loadedCount = simpleResourceItems.size();
                        }
                        return simpleResourceItems;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResourceItem>>(errorHandler) {
                    @Override
                    public void onNext(List<SimpleResourceItem> items) {
                        showResults(items);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Calling super first lets the RxErrorHandler see the error before the
                        // view shows its message.
                        super.onError(t);
                        mRootView.showError(t.getMessage());
                    }

                    public void showResults(List<SimpleResourceItem> items) {
                        //设置结果
                        if (items != null && items.size() != 0) {
                            mRootView.setResourceData(items);
                        } else {
                            mRootView.showEmptyView(mRootView.getViewContext().getString(R.string.text_no_data_search));
                        }
                    }
                });
    }

    /**
     * Besides calling z_, resets the cursor so the map in loadSearchResults starts from 0.
     */
    private void onResourcePageStart(Disposable disposable) throws Exception {
        mRootView.z_();
        loadedCount = 0;
    }

    /**
     * Runs from doFinally, which fires after completion, after an error, or on disposal.
     */
    private void hideLoading() throws Exception {
        mRootView.D_();
    }

    /**
     * Fetches the next result page from the current loadedCount and moves the cursor forward by
     * the page size. For example, loadedCount 10 and a 10-item page leave it at 20, and an empty
     * page leaves it unchanged.
     */
    public void loadMoreResources(String keyword) {
        mModel.getResourcesPage(keyword, loadedCount)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onResourceStartNoop(disposable))
                .map(new Function<BaseResult<SimpleResourceItem>, List<SimpleResourceItem>>() {
                    @Override
                    public List<SimpleResourceItem> apply(BaseResult<SimpleResourceItem> resourceItemBaseResult) throws Exception {
                        //获取列表数据
                        loadedCount += resourceItemBaseResult.getItems().size();
                        return resourceItemBaseResult.getItems();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onResourcePageDone())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResourceItem>>(errorHandler) {
                    @Override
                    public void onNext(List<SimpleResourceItem> list) {
                        showResults(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure only loadMoreFail is called, and loadedCount stays where it
                        // was.
                        mRootView.loadMoreFail();
                    }

                    public void showResults(List<SimpleResourceItem> list) {
                        // A non-empty page is appended and marks the load as complete, and a null
                        // or empty page calls loadMoreEnd. This path never compares against
                        // totalCount.
                        if (list != null && list.size() != 0) {
                            mRootView.addResourceData(list);
                            mRootView.loadMoreComplete();
                        } else {
                            mRootView.loadMoreEnd();
                        }
                    }
                });
    }

    private static void onResourcePageDone() throws Exception {
        //nothing
    }

    private static void onResourceStartNoop(Disposable disposable) throws Exception {
        //nothing
    }

    private static void onKeywordsDone() throws Exception {
        //nothing
    }

    /**
     * Fetches suggestions for the keyword and passes only their keyword strings to the view.
     */
    public void loadKeywords(String keyword) {
        mModel.getSearchSuggestions(keyword)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .map(new Function<List<SearchKeyword>, List<String>>() {
                    @Override
                    public List<String> apply(List<SearchKeyword> list) throws Exception {
                        // Copies each suggestion's keyword in order, so the view gets one string
                        // per suggestion.
                        List<String> keywords = new ArrayList<>();
                        for (SearchKeyword item : list) {
                            keywords.add(item.getKeyword());
                        }
                        return keywords;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<String>>(errorHandler) {
                    @Override
                    public void onNext(List<String> list) {
                        showKeywords(list);
                    }

                    // onError is overridden without calling super, so a failure here skips the
                    // RxErrorHandler and shows nothing.
                    @Override
                    public void onError(Throwable t) {
                        //不显示错误
                    }

                    public void showKeywords(List<String> list) {
                        mRootView.showKeywords(list);
                    }
                });
    }

    public void onKeywordClick(String keywords) {

    }

    /**
     * Starts a first-page search: 7 goes to loadResourcePage and 8 to loadSubscribedPage. Any
     * other value does nothing.
     */
    public void searchByType(String keyword, int type) {
        switch (type) {
            case 7:
                loadResourcePage(keyword, 0);
                break;
            case 8:
                loadSubscribedPage(keyword, 0);//订阅
                break;
        }
    }

    /**
     * Continues the list that searchByType started, using loadedCount as the offset. It relies on
     * an earlier call with the same type, because the counters are shared.
     */
    public void loadNextPageByType(String keyword, int type) {
        switch (type) {
            case 7:
                loadResourcePage(keyword, loadedCount);
                break;
            case 8:
                loadSubscribedPage(keyword, loadedCount);//订阅
                break;
        }
    }

    /**
     * 来源搜索
     */
    private void loadResourcePage(String keyword, int position) {
        //获取数据
        mModel.getSimpleResources(keyword, position)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onFirstPageStart(position, disposable))
                .map(new Function<BaseResult<SimpleResource>, List<SimpleResource>>() {
                    // Stores the server total, moves the cursor forward by this page's size, sets
                    // each intro to the formatted pubDate, and sets the template type to 7. For
                    // example, loadedCount 20 plus a 5-item page with total 25 gives 25.
                    @Override
                    public List<SimpleResource> apply(BaseResult<SimpleResource> simpleResourceBaseResult) throws Exception {
                        List<SimpleResource> items = simpleResourceBaseResult.getItems();
                        //总计
                        totalCount = simpleResourceBaseResult.getTotal();
                        //加载结束点
                        loadedCount += simpleResourceBaseResult.getItems().size();
                        //时间
                        for (SimpleResource simpleResource : items) {
                            //设置样式
                            simpleResource.setIntro(DateFormatter.formatTime(simpleResource.getPubDate()));
                            simpleResource.setTemplateType(7);
                        }
                        return simpleResourceBaseResult.getItems();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingIfFirstPage(position))
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResource>>(errorHandler) {
                    @Override
                    public void onNext(List<SimpleResource> simpleResources) {
                        showResults(simpleResources);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error on the first page replaces the screen with an error message,
                        // while an error on a later page only marks the load-more as failed.
                        if (position == 0) {
                            mRootView.showError(t.getMessage());
                        } else {
                            mRootView.loadMoreFail();
                        }
                    }

                    public void showResults(List<SimpleResource> list) {
                        // The first page replaces the list, or shows the empty view when it is
                        // null or empty, and later pages are appended.
                        if (position == 0) {
                            if (list != null && list.size() != 0) {
                                mRootView.setResourceData(list);
                            } else {
                                mRootView.showEmptyView(mRootView.getViewContext().getString(R.string.text_no_data_search));
                            }
                        } else {
                            mRootView.addResourceData(list);
                            mRootView.loadMoreComplete();
                        }
                        // Checked after every page, including the first one. For example, with
                        // total 23 and pages of 10, the third page brings loadedCount to 23 and
                        // triggers loadMoreEnd, and an empty first page with total 0 also triggers
                        // it.
                        if (loadedCount >= totalCount) {
                            mRootView.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Counters are reset only for position 0, and this runs at subscription before the map adds
     * the page size, so a first page counts from zero while later pages keep adding.
     */
    private void onFirstPageStart(int position, Disposable disposable) throws Exception {
        if (position == 0) {
            mRootView.z_();
            loadedCount = 0;
            totalCount = 0;
        }
    }

    /**
     * Only the first page calls D_, which matches the start hook that calls z_ only at position 0.
     */
    private void hideLoadingIfFirstPage(int position) throws Exception {
        if (position == 0) {
            mRootView.D_();
        }
    }

    /**
     * 订阅
     */
    private void loadSubscribedPage(String keyword, int position) {
        //获取数据
        mModel.getRecentResources(keyword, position)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onSubscribedPageStart(position, disposable))
                .map(new Function<BaseResult<SimpleResource>, List<SimpleResource>>() {
                    // Same bookkeeping as loadResourcePage, but the intro is the follower count
                    // followed by " 订阅", so 120 gives "120 订阅", and the template type is 8.
                    @Override
                    public List<SimpleResource> apply(BaseResult<SimpleResource> simpleResourceBaseResult) throws Exception {
                        List<SimpleResource> items = simpleResourceBaseResult.getItems();
                        //总计
                        totalCount = simpleResourceBaseResult.getTotal();
                        //加载结束点
                        loadedCount += simpleResourceBaseResult.getItems().size();
                        for (SimpleResource simpleResource : items) {
                            //设置样式
                            simpleResource.setIntro(simpleResource.getFollowersCount() + " 订阅");
                            simpleResource.setTemplateType(8);
                        }
                        return simpleResourceBaseResult.getItems();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideSubscribedLoading(position))
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResource>>(errorHandler) {
                    @Override
                    public void onNext(List<SimpleResource> simpleResources) {
                        showResults(simpleResources);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // As with the other type search, the first page shows the error and later
                        // pages call loadMoreFail.
                        if (position == 0) {
                            mRootView.showError(t.getMessage());
                        } else {
                            mRootView.loadMoreFail();
                        }
                    }

                    public void showResults(List<SimpleResource> list) {
                        // The first page replaces the list or shows the empty view, and later
                        // pages are appended.
                        if (position == 0) {
                            if (list != null && list.size() != 0) {
                                mRootView.setResourceData(list);
                            } else {
                                mRootView.showEmptyView(mRootView.getViewContext().getString(R.string.text_no_data_search));
                            }
                        } else {
                            mRootView.addResourceData(list);
                            mRootView.loadMoreComplete();
                        }
                        // The same end check against the total this load stored.
                        if (loadedCount >= totalCount) {
                            mRootView.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Resets both counters only when a first page starts, before the map adds the new page size.
     */
    private void onSubscribedPageStart(int position, Disposable disposable) throws Exception {
        if (position == 0) {
            mRootView.z_();
            loadedCount = 0;
            totalCount = 0;
        }
    }

    /**
     * D_ runs only for the first page, matching the z_ call in onSubscribedPageStart.
     */
    private void hideSubscribedLoading(int position) throws Exception {
        if (position == 0) {
            mRootView.D_();
        }
    }

    /**
     * A publisher search always starts at offset 0, which resets the shared counters.
     */
    public void loadPublishers(String keyword) {
        loadPublisherPage(keyword, 0);
    }

    /**
     * Continues from loadedCount, so loadPublishers or another load must have set the cursor
     * first.
     */
    public void loadMorePublishers(String keyword) {
        loadPublisherPage(keyword, loadedCount);
    }

    /**
     * Sends the action without retry, observeOn or lifecycle binding, so onNext runs on an io
     * thread and its result is ignored.
     */
    public void submitAction(String action, String source) {
        mModel.getSearchPayload(action, source)
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        onSubmitResult(baseJson);
                    }

                    public void onSubmitResult(BaseJson baseJson) {
                        //nothing
                    }
                });
    }

    /**
     * true calls getGroupContent and false calls getGroupItems, and success reports the inverted
     * flag. For example, subscribed true gives onFollowSuccess(false, position).
     */
    public void toggleSubscription(boolean subscribed, String resourceId, int type, int position) {
        //执行
        Observable<BaseJson> api;
        if (subscribed) {
            api = mModel.getGroupContent(resourceId, type);
        } else {
            api = mModel.getGroupItems(resourceId, type);
        }
        api
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onSubscriptionStartNoop(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onPublisherPageDone())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        onSubscriptionResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // onError does not call super, so failures go only to onFollowFailed along
                        // with the row position, not to the RxErrorHandler.
                        mRootView.onFollowFailed(t.getMessage(), position);
                    }

                    public void onSubscriptionResult(BaseJson t) {
                        //取反
                        mRootView.onFollowSuccess(!subscribed, position);
                    }
                });
    }

    private static void onSubscriptionStartNoop(Disposable disposable) throws Exception {
        //nothing
    }

    private static void onPublisherPageDone() throws Exception {
        //nothing
    }

    /**
     * Loads a page of publishers from position, updates the shared counters, and picks each
     * publisher's template type and intro before the list reaches the view.
     */
    private void loadPublisherPage(String keyword, int position) {
        //获取数据
        mModel.getPublishers(keyword, position)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onPublisherPageStart(position, disposable))
                .map(new Function<BaseResult<SupportPublisher>, List<SupportPublisher>>() {
                    @Override
                    public List<SupportPublisher> apply(BaseResult<SupportPublisher> supportPublisherBaseResult) throws Exception {
                        List<SupportPublisher> items = supportPublisherBaseResult.getItems();
                        //总计
                        totalCount = supportPublisherBaseResult.getTotal();
                        //加载结束点
                        loadedCount += supportPublisherBaseResult.getItems().size();

                        // The template type depends on content: any magazines give 1, otherwise
                        // any articles give 5, otherwise 0. A null list counts the same as an
                        // empty one.
                        for (SupportPublisher supportPublisher : items) {
                            //设置样式
                            if (supportPublisher.getMagazines() != null && supportPublisher.getMagazines().size() > 0) {
                                supportPublisher.setTemplateType(1);
                            } else if (supportPublisher.getArticles() != null && supportPublisher.getArticles().size() > 0) {
                                supportPublisher.setTemplateType(5);
                            } else {
                                supportPublisher.setTemplateType(0);
                            }
                            //格式
                            supportPublisher.setIntro(formatHighlight("查看更多",
                                    supportPublisher.getResourceName(), "最新文章"));
                        }
                        return items;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hidePublisherLoading(position))
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SupportPublisher>>(errorHandler) {
                    @Override
                    public void onNext(List<SupportPublisher> publishers) {
                        showPublishers(publishers);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The first page shows the error message, and later pages call
                        // loadMoreFail.
                        if (position == 0) {
                            mRootView.showError(t.getMessage());
                        } else {
                            mRootView.loadMoreFail();
                        }
                    }

                    public void showPublishers(List<SupportPublisher> publishers) {
                        // The first page replaces the publisher list, or shows the empty view, and
                        // later pages are appended with addPublisherData.
                        if (position == 0) {
                            if (publishers != null && publishers.size() != 0) {
                                mRootView.setPublisherData(publishers);
                            } else {
                                mRootView.showEmptyView(mRootView.getViewContext().getString(R.string.text_no_data_search));
                            }

                        } else {
                            mRootView.addPublisherData(publishers);
                            mRootView.loadMoreComplete();
                        }
                        // loadMoreEnd fires once loadedCount reaches the total. For example, 12
                        // publishers loaded out of 12 stops further paging.
                        if (loadedCount >= totalCount) {
                            mRootView.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Both counters are reset only for position 0, at subscription and before the map runs.
     */
    private void onPublisherPageStart(int position, Disposable disposable) throws Exception {
        if (position == 0) {
            mRootView.z_();
            loadedCount = 0;
            totalCount = 0;
        }
    }

    /**
     * D_ runs only for the first page, matching the z_ call in onPublisherPageStart.
     */
    private void hidePublisherLoading(int position) throws Exception {
        if (position == 0) {
            mRootView.D_();
        }
    }

    /**
     * Runs the superclass's e() first, then drops the injected errorHandler reference.
     */
    @Override
    public void e() {
        super.e();
        this.errorHandler = null;
    }
}
