/*
 * Shows recently read articles as a paged list grouped under day header rows, with pull-to-refresh
 * and load-more on scroll. initData and onRefresh both call loadPage(0), and onLoadMoreRequested
 * calls loadPage with the count of real articles loaded so far, which is sent as the start offset.
 * Each response is reshaped off the main thread by adding header rows, then passed on the main
 * thread to the adapter, which replaces its data for offset 0 and appends otherwise. visitDays and
 * loadedCount persist between calls, so headers and offsets stay consistent across pages.
 */
package com.quavevex.magazine.resource.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.decor.recycler.header.HeaderDecorationBuilder;
import com.quavevex.magazine.resource.adapter.ResourceListAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.resourcev2.SimpleResourceItem;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.thor.ArticleRouter;
import com.galleza.hulu.util.ToastUtils;

import io.reactivex.Observable;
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

public class HistoryArticleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter
        .RequestLoadMoreListener {
    /**
     * Rows requested per call through the take parameter; header rows added locally do not count
     * toward it.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Total reported by the server in the last response; static, so every instance of this
     * activity shares it.
     */
    private static int totalCount = 0;
    private ResourceListAdapter adapter;
    /**
     * Visit days that already have a header row in the list; cleared only when a response for
     * offset 0 is processed.
     */
    private List<String> visitDays = new ArrayList<>();
    /**
     * Real articles (rows with a visit day) shown so far; used as the next start offset and
     * compared with totalCount to end load-more.
     */
    private int loadedCount = 0;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;

    public static void start(Context context) {
        Intent starter = new Intent(context, HistoryArticleActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onBeforeInit() {
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupWindow();
        setupToolbar(R.id.tool_bar);
        toolBarTitle.setText("最近阅读");
        swiperefreshlayout.setOnRefreshListener(this);
        adapter = new ResourceListAdapter(null);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimpleResourceItem item = (SimpleResourceItem) adapter.getItem(position);
                // Header rows are built without a visit day, so tapping one does nothing.
                if (item == null || item.getVisitDay() == null) {
                    return;
                }
                ArticleRouter.openArticle(HistoryArticleActivity.this, item.getArticleId(), item.getResourceId(), item.getResourceType());
            }
        });
        // 11 is the template type of the visit-day header rows
        recyclerview.addItemDecoration(new HeaderDecorationBuilder(11).build());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview_with_refresh;
    }

    @Override
    protected void initData() {
        loadPage(0);
    }


    @Override
    public void onRefresh() {
        loadPage(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Passes a count of articles rather than a page index, so the server's start parameter
        // acts as an offset.
        loadPage(loadedCount);
    }

    /**
     * page is a row offset; 0 marks a fresh load, which drives the spinner, clears visitDays,
     * replaces the adapter data and reports errors by toast.
     */
    private void loadPage(final int page) {
        Observable<HLResponse<ListResult<SimpleResourceItem>>> request =
                OkGo.<HLResponse<ListResult<SimpleResourceItem>>>get(ApiUrls.HISTORY_ARTICLES)
                .params("start", page).params("take", PAGE_SIZE).converter(new
                        HLResponseConverter<HLResponse<ListResult<SimpleResourceItem>>>() {
                }).adapt(new ObservableBody<HLResponse<ListResult<SimpleResourceItem>>>());
        // The request and the map step run on an io thread; observeOn moves doFinally and the
        // observer onto the main thread.
        request.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object disposable) throws Exception {
                        showLoading((Disposable) disposable);
                    }

                    public void showLoading(@NonNull Disposable disposable) {
                        // Only fresh loads turn on the pull-to-refresh spinner.
                        if (page == 0) {
                            swiperefreshlayout.setRefreshing(true);
                        }
                    }
                })
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object response) throws Exception {
                        return toListResult((HLResponse<ListResult<SimpleResourceItem>>) response);
                    }

                    // Inserts a header row before the first item of each visit day
                    // and picks the row template by whether the item has a cover.
                    public ListResult<SimpleResourceItem> toListResult(HLResponse<ListResult<SimpleResourceItem>>
                                                                               listHLResponse) throws Exception {
                        ListResult<SimpleResourceItem> result = listHLResponse.result;
                        // Days are cleared only when a fresh load arrives, so a day that spans two
                        // pages gets one header, not two, and a failed refresh keeps them.
                        if (page == 0) {
                            visitDays.clear();
                        }
                        // size() is re-read on each pass, so inserting a header shifts the current
                        // article to i + 1, where the next pass gives it template 1 without a
                        // cover or 2 with one. Example: A(day1), B(day1), C(day2) becomes H1, A,
                        // B, H2, C.
                        for (int i = 0; i < result.items.size(); i++) {
                            String visitDay = result.items.get(i).getVisitDay();
                            if (!visitDays.contains(visitDay)) {
                                visitDays.add(visitDay);
                                SimpleResourceItem resourceItem = new SimpleResourceItem();
                                resourceItem.setTemplateType(11);
                                resourceItem.setResourceName(visitDay);
                                result.items.add(i, resourceItem);
                            } else {
                                if (TextUtils.isEmpty(result.items.get(i).getCoverImage())) {
                                    result.items.get(i).setTemplateType(1);
                                } else {
                                    result.items.get(i).setTemplateType(2);
                                }
                            }
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after success or error, on the main thread, and stops the spinner
                        // that doOnSubscribe started for offset 0.
                        if (page == 0) {
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }
                })
                .subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(Object result) {
                handleResult((ListResult<SimpleResourceItem>) result);
            }

            @Override
            public void onError(Throwable throwable) {
                // Fresh-load failures show the error text; load-more failures are reported to the
                // adapter instead.
                if (page == 0) {
                    ToastUtils.showToast(throwable.getMessage());
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
            }

            public void handleResult(ListResult<SimpleResourceItem> result) {
                // A missing list ends load-more for later offsets; for offset 0 the current rows
                // are left unchanged.
                if (result == null || result.items == null) {
                    if (page != 0) {
                        adapter.loadMoreEnd();
                    }
                    return;
                }
                totalCount = result.total;
                // Counts only rows with a visit day, so the header rows added in toListResult do
                // not push the next offset forward.
                int itemCount = 0;
                for (SimpleResourceItem item : result.items) {
                    if (item.getVisitDay() != null) {
                        itemCount++;
                    }
                }
                // Offset 0 replaces the list and resets the count; other offsets append rows, add
                // to the count and finish the current load-more.
                if (page == 0) {
                    adapter.setNewData(result.items);
                    loadedCount = itemCount;
                } else {
                    adapter.addData(result.items);
                    loadedCount = loadedCount + itemCount;
                    adapter.loadMoreComplete();
                }
                // Example: total 45 with 20 articles per page gives counts of 20, 40 and 45, and
                // load-more ends once the count reaches 45.
                if (loadedCount >= totalCount) {
                    adapter.loadMoreEnd();
                }
            }
        });
    }

}
