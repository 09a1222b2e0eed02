package com.quavevex.magazine.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.quavevex.magazine.resource.activity.MagazineCategoryActivity;
import com.quavevex.magazine.search.adapter.HistoryAdapter;
import com.quavevex.magazine.search.adapter.LabelAdapter;
import com.quavevex.magazine.search.adapter.ResultAdapter;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.galleza.greendao.gen.SearchHistoryDao;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.account.DetailPublisher;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.label.SearchHistory;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.lib.utils.KeyboardUtils;
import com.galleza.hulu.thor.ArticleRouter;
import com.galleza.hulu.util.GreenDaoManager;
import com.galleza.hulu.util.ToastUtils;
import com.ruffian.library.widget.REditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * With an empty search box, labels and history show inside scrollView. With text in the box, the
 * result list shows instead. searchMode records which state is active.
 */
public class SearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.edt_search) REditText edtSearch;

    @BindView(R.id.scroll_view) NestedScrollView scrollView;
    @BindView(R.id.recycler_view_label) RecyclerView recyclerViewLabel;
    @BindView(R.id.recycler_view_history) RecyclerView recyclerViewHistory;
    @BindView(R.id.recycler_view_result) RecyclerView recyclerViewResult;

    private SearchHistoryDao historyDao;
    private List<SearchHistory> historyList;

    private LabelAdapter labelAdapter;
    private HistoryAdapter historyAdapter;
    private ResultAdapter resultAdapter;

    /**
     * Changed only when the box moves between empty and non-empty, or when a history entry is
     * picked.
     */
    private boolean searchMode;
    private String keyword;
    /**
     * The latest results request, kept so that leaving search mode can cancel it.
     */
    private Disposable searchDisposable;

    /**
     * Offset for the next results page. For example, a first page of 10 items makes the next
     * request start=10.
     */
    private int loadedCount = 0;
    private static int totalCount;
    private static final int PAGE_SIZE = 10;

    public static void start(Context context) {
        // The same animation is used here and in finish(), so entering and leaving look alike.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.public_translate_normal, R.anim.public_translate_normal);
        context.startActivity(new Intent(context, SearchActivity.class), options.toBundle());
    }

    @Override
    protected void initData() {
        initToolbar();

        historyDao = GreenDaoManager.getInstance().getDaoSession().getSearchHistoryDao();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both lists sit inside the NestedScrollView, which does the scrolling for them. They also
        // do not take focus on touch.
        recyclerViewLabel.setNestedScrollingEnabled(false);
        recyclerViewLabel.setFocusableInTouchMode(false);
        recyclerViewHistory.setNestedScrollingEnabled(false);
        recyclerViewHistory.setFocusableInTouchMode(false);

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action with non-empty text starts a search. Returning false
                // otherwise leaves the key to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = edtSearch.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        keyword = content;
                        // Every search inserts a new history row, so a repeated keyword appears
                        // once per search.
                        saveHistory(keyword);
                        loadResults(keyword, 0);
                        return true;
                    }
                }
                return false;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // updateSearchMode runs only on the empty/non-empty transitions, not on every
                // keystroke.
                if (!TextUtils.isEmpty(charSequence) && !searchMode) {
                    searchMode = true;
                    updateSearchMode();
                } else if (TextUtils.isEmpty(charSequence) && searchMode) {
                    searchMode = false;
                    updateSearchMode();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // Labels wrap across rows, and each row is centered.
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);

        labelAdapter = new LabelAdapter(null);
        recyclerViewLabel.setAdapter(labelAdapter);
        recyclerViewLabel.setLayoutManager(flexboxLayoutManager);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                SimpleResource item = (SimpleResource) baseQuickAdapter.getItem(i);
                // Takes the store id from the publisher if there is one, else from the store. It
                // stays "" when neither is set.
                String storeId = "";
                if (item.getPublisher() != null) {
                    storeId = item.getPublisher().getStoreId();
                } else if (item.getStore() != null) {
                    storeId = item.getStore().getStoreId();
                }
                ArticleRouter.open(SearchActivity.this, storeId, item.getResourceId());
            }
        });

        historyList = new ArrayList<>();
        // History is read from the database only here. After this, historyList and historyDao are
        // changed together.
        historyList.addAll(historyDao.queryBuilder()
                .orderDesc(SearchHistoryDao.Properties.AutoId)
                .list());
        historyAdapter = new HistoryAdapter(historyList);
        historyAdapter.openLoadAnimation();
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewHistory.setAdapter(historyAdapter);
        recyclerViewHistory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchHistory searchHistory = (SearchHistory) adapter.getItem(position);
                keyword = searchHistory.getContent();
                // setText fires the TextWatcher, which already enters search mode when the box was
                // empty. The explicit switch below also covers a box that already had text.
                edtSearch.setText(keyword);
                edtSearch.setSelection(keyword.length());
                loadResults(keyword, 0);
                searchMode = true;
                updateSearchMode();
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchHistory searchHistory = (SearchHistory) adapter.getItem(position);
                // Removes the entry from both the database and the in-memory list so they stay in
                // step.
                historyDao.delete(searchHistory);
                historyList.remove(searchHistory);
                historyAdapter.notifyDataSetChanged();
            }
        });

        resultAdapter = new ResultAdapter(null);
        resultAdapter.openLoadAnimation();
        resultAdapter.setOnLoadMoreListener(this, recyclerViewResult);
        recyclerViewResult.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewResult.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DetailPublisher publisher = (DetailPublisher) adapter.getItem(position);
                ArticleRouter.open(SearchActivity.this, publisher.getStoreId(), publisher.getResourceId());
            }
        });
    }

    @Override
    protected void loadInitialData() {
        loadLabels();
    }

    @Override
    public void onLoadMoreRequested() {
        // Later pages use the last submitted keyword, not whatever is currently typed in the box.
        loadResults(keyword, loadedCount);
    }

    @OnClick({R.id.toolbar_right_text, R.id.v_resource_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_text:
                handleBack();
                break;
            case R.id.v_resource_category:
                MagazineCategoryActivity.start(this);
            default:
        }
    }

    /**
     * Leaving search mode cancels any pending results request and empties the results, so the next
     * search starts from nothing.
     */
    private void updateSearchMode() {
        if (searchMode) {
            scrollView.setVisibility(View.GONE);
            recyclerViewResult.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            recyclerViewResult.setVisibility(View.GONE);

            if (searchDisposable != null && !searchDisposable.isDisposed()) {
                searchDisposable.dispose();
            }
            resultAdapter.getData().clear();
        }
    }

    /**
     * start 0 replaces the results and uses toasts for an empty or failed page. Other starts
     * append and report through the load-more footer.
     */
    private void loadResults(String keyword, final int start) {
        OkGo.<HLResponse<ListResult<DetailPublisher>>>get(ApiUrls.RESOURCE_LIST)
                .params("name", keyword)
                .params("start", start)
                .params("take", PAGE_SIZE)
                .converter(new HLResponseConverter<HLResponse<ListResult<DetailPublisher>>>() {})
                .adapt(new ObservableBody<HLResponse<ListResult<DetailPublisher>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        onStart(disposable);
                    }

                    public void onStart(@NonNull Disposable disposable) {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HLResponse<ListResult<DetailPublisher>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Only the most recent request is kept here. addDisposable also registers
                        // it with the activity.
                        searchDisposable = disposable;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HLResponse<ListResult<DetailPublisher>> response) {
                        handleResults(response.result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (start == 0) {
                            ToastUtils.show(throwable.getMessage());
                        } else {
                            resultAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResults(ListResult<DetailPublisher> result) {
                        if (result != null && result.items != null && result.items.size() > 0) {
                            totalCount = result.total;
                            if (start == 0) {
                                resultAdapter.setNewData(result.items);
                                loadedCount = result.items.size();
                            } else {
                                resultAdapter.addData(result.items);
                                loadedCount += result.items.size();
                                resultAdapter.loadMoreComplete();
                            }
                            // For example, total 25 with pages of 10, 10 and 5 ends load-more
                            // after the third page.
                            if (loadedCount >= totalCount) {
                                resultAdapter.loadMoreEnd(true);
                            }
                        } else {
                            if (start == 0) {
                                resultAdapter.setNewData(null);
                                loadedCount = 0;
                                ToastUtils.show("暂无相关杂志");
                            } else {
                                resultAdapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the first 20 labels under a fixed cache key. IF_NONE_CACHE_REQUEST returns the
     * cached copy when one exists and requests the network only when it doesn't.
     */
    private void loadLabels() {
        OkGo.<HLResponse<ListResult<SimpleResource>>>get(ApiUrls.SEARCH_LABELS)
                .params("start", 0)
                .params("take", 20)
                .cacheKey("search_label_cache")
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheTime(24 * 60 * 60L) // 24h
                .converter(new HLResponseConverter<HLResponse<ListResult<SimpleResource>>>() {})
                .adapt(new ObservableBody<HLResponse<ListResult<SimpleResource>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        onStart(disposable);
                    }

                    public void onStart(@NonNull Disposable disposable) {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<HLResponse<ListResult<SimpleResource>>, List<SimpleResource>>() {
                    @Override
                    public List<SimpleResource> apply(HLResponse<ListResult<SimpleResource>> listResultHLResponse) throws Exception {
                        return listResultHLResponse.result.items;
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(new Observer<List<SimpleResource>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(List<SimpleResource> labels) {
                        setLabels(labels);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void setLabels(List<SimpleResource> labels) {
                        labelAdapter.setNewData(labels);
                    }
                });
    }

    /**
     * Blank input is ignored. New entries go to the top. The id returned by insert is stored on
     * the entity so a later delete can find its row.
     */
    private void saveHistory(String content) {
        if (TextUtils.isEmpty(content)) return;
        SearchHistory history = new SearchHistory(content);
        long autoId = historyDao.insert(history);
        history.setAutoId(autoId);
        historyList.add(0, history);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through handleBack, so in search mode the first press clears the search
        // instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Emptying the box fires the TextWatcher, which leaves search mode and cancels results. Only a
     * back press outside search mode closes the screen.
     */
    private void handleBack() {
        if (searchMode) {
            edtSearch.clearFocus();
            KeyboardUtils.hideKeyboard(edtSearch);
            keyword = "";
            edtSearch.setText("");
        } else {
            goBack();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.public_translate_normal, R.anim.public_translate_normal);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }
}
