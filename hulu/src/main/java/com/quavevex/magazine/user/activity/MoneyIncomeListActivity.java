/*
 * Shows the user's cash-income records as a paged list and gets each page from the server with
 * `OkGo` and RxJava. Three callers all use `loadRecords`. The first load (`loadData`) and
 * pull-to-refresh (`onRefresh`) start from offset 0. Scrolling to the end (`onLoadMoreRequested`)
 * continues from `loadedCount`. Each response updates `loadedCount` and `totalCount`, and
 * comparing the two decides when load-more stops. Only offset-0 requests drive the refresh spinner
 * and error toast, while later pages report their state through the adapter's load-more footer.
 */
package com.quavevex.magazine.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.magazine.user.adapter.IncomeRecordAdapter;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.OkGo;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.pay.CashIncomeRecord;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MoneyIncomeListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent as "take", so each request asks for at most 20 records.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    /**
     * Count of records now shown, used as the "start" offset of the next page. For example, after
     * pages of 20 and 20 it is 40, so the next request sends start=40. A refresh result resets it.
     */
    private int loadedCount = 0;
    /**
     * Total reported by the last non-empty response. It is static, so its value is shared by every
     * instance of this activity.
     */
    private static int totalCount;
    private IncomeRecordAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MoneyIncomeListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview_with_refresh;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initDefaultStatusBar();
        initToolbar(R.id.tool_bar);
        toolBarTitle.setText("提现记录");

        swipeRefreshLayout.setOnRefreshListener(this);
        // The adapter starts empty; the first page is installed by `setNewData` in `onNext`.
        adapter = new IncomeRecordAdapter(null);
        adapter.openLoadAnimation();
        // Passing the `RecyclerView` lets the adapter call `onLoadMoreRequested` when the list end
        // scrolls into view.
        adapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        loadRecords(0);
    }

    @Override
    public void onRefresh() {
        loadRecords(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the number of records already shown rather than from a page number.
        loadRecords(loadedCount);
    }

    /**
     * A start of 0 means a full reload that replaces the list; any other start appends one page.
     */
    private void loadRecords(final int start) {
        OkGo.<HLResponse<ListResult<CashIncomeRecord>>>get(ApiUrls.CASH_INCOME_RECORDS)
                .params("payType", 39)
                .params("start", start)
                .params("take", PAGE_SIZE)
                .converter(new HLResponseConverter<HLResponse<ListResult<CashIncomeRecord>>>() {
                })
                .adapt(new ObservableBody<HLResponse<ListResult<CashIncomeRecord>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable d) throws Exception {
                        // Load-more requests use the adapter footer instead, so only full reloads
                        // show the pull-to-refresh spinner.
                        if (start == 0) {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (start == 0) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                })
                .subscribe(new Observer<HLResponse<ListResult<CashIncomeRecord>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HLResponse<ListResult<CashIncomeRecord>> response) {
                        ListResult<CashIncomeRecord> listResult = response.result;
                        // A null result, null items and an empty list are all handled as "no
                        // records".
                        if (listResult == null || listResult.items == null || listResult.items.size() <= 0) {
                            //没有数据
                            if (start == 0) {
                                // A refresh that finds nothing clears the list and resets the
                                // offset, so a later load-more starts again from 0.
                                adapter.setNewData(null);
                                loadedCount = 0;
                                ToastUtils.show("暂无相关记录");
                            } else {
                                // An empty later page tells the adapter there is nothing more to
                                // load.
                                adapter.loadMoreEnd();
                            }
                        } else {
                            totalCount = listResult.total;
                            if (start == 0) {
                                adapter.setNewData(listResult.items);
                                loadedCount = listResult.items.size();
                            } else {
                                adapter.addData(listResult.items);
                                loadedCount += listResult.items.size();
                                adapter.loadMoreComplete();
                            }

                            // Example: total 45 with pages of 20, 20 and 5 gives 20, 40, then 45 ≥
                            // 45, so load-more ends. If the total is at most the first page's
                            // size, it ends right after that page.
                            if (loadedCount >= totalCount) {
                                adapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh leaves the list as it was. A failed page leaves
                        // `loadedCount` unchanged, so a retry asks for the same offset.
                        if (start == 0) {
                            ToastUtils.show(e.getMessage());
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
