/*
 * Shows a user's income summary in a list header and pages through the user's income records below
 * it. The screen is launched with a userId extra. initViews builds the adapter, the header and the
 * empty view, then fills the header from the cached user. loadData, pull-to-refresh and load-more
 * all call loadRecords with an offset. loadRecords first fetches the user detail and stores it in
 * UserManager, then requests one page of records. On the main thread it refreshes the header and
 * either replaces or appends the list. loadedCount holds the offset for the next page, and
 * totalCount holds the total reported by the server.
 */
package com.quavevex.magazine.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.magazine.user.adapter.IncomeRecordAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.FollowApi;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.pay.CashIncomeRecord;
import com.galleza.hulu.lib.utils.FormatUtils;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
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

public class MoneyIncomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The number of records asked for per request, sent as the take parameter.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private IncomeRecordAdapter adapter;
    private TextView incomeButton;
    private TextView balanceText;
    private TextView totalIncomeText;
    private TextView withdrawText;
    private TextView invitedOrdersText;
    private View emptyView;
    private String userId;
    /**
     * A static field shared by all instances. It is always set just before it is compared in the
     * same handler, so a value left over from an earlier screen is never read there.
     */
    private static int totalCount;
    /**
     * The offset for the next load-more request. A refresh resets it to the size of the first
     * page.
     */
    private int loadedCount = 0;

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, MoneyIncomeActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_income;
    }

    @Override
    protected void initData() {
        // An absent or empty userId closes the screen.
        userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            finish();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initStatusBar();
        initToolbar(R.id.tool_bar);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Starts with no data, and pages are filled in later by loadRecords.
        adapter = new IncomeRecordAdapter(null);
        // The header must be built before refreshIncome, because refreshIncome writes into the
        // header's TextViews, which are null until initHeaderView has run.
        initHeaderView();
        refreshIncome();
        // The empty view is installed but switched off here, so the no-records hint does not
        // appear before the first page returns.
        initEmptyView();
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    private void initHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.view_user_income_header, null);
        incomeButton = header.findViewById(R.id.btn_user_get_income);
        incomeButton.setOnClickListener(this);
        balanceText = header.findViewById(R.id.tv_user_income_balance);
        totalIncomeText = header.findViewById(R.id.tv_user_income_all);
        withdrawText = header.findViewById(R.id.tv_user_income_withdraw);
        invitedOrdersText = header.findViewById(R.id.tv_user_invite_orders);
        adapter.addHeaderView(header);
        // Keeps the header visible when the empty view is shown, so the income summary stays on
        // screen even with no records.
        adapter.setHeaderAndEmpty(true);
    }

    private void initEmptyView() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_text_view, null);
        TextView emptyHint = emptyView.findViewById(R.id.tv_empty_hint);
        // The hint reads that there are no reward records yet.
        emptyHint.setText("暂无奖励记录");
        adapter.setEmptyView(emptyView);
        adapter.isUseEmpty(false);
    }

    private void refreshIncome() {
        DetailUser user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        // The fractional part is drawn at half size. For a formatted balance of 12.50, the span
        // covers .50. If the formatted string had no dot, indexOf would return -1 and setSpan
        // would throw.
        String balance = FormatUtils.formatMoney(user.getIncomeBalance());
        SpannableString string = new SpannableString(balance);
        string.setSpan(new RelativeSizeSpan(0.5f), balance.indexOf("."), balance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceText.setText(string);
        totalIncomeText.setText(FormatUtils.formatMoney(user.getIncome()));
        withdrawText.setText(FormatUtils.formatMoney(user.getIncomeWithdraw()));
        // Shows the order count as a plain integer, without money formatting.
        invitedOrdersText.setText(String.valueOf(user.getOrdersCount()));
    }


    @Override
    protected void loadData() {
        // The first load and a pull-to-refresh both start from offset 0, which replaces the list.
        loadRecords(0);
    }

    @Override
    public void onRefresh() {
        loadRecords(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the number of records already shown.
        loadRecords(loadedCount);
    }

    @Override
    public void onClick(View v) {
        // The header button opens the withdrawal screen for the same userId.
        TakeMoneyActivity.start(this, userId);
    }

    // Refreshes the user's income summary, then loads a page of income records
    private void loadRecords(final int start) {
        Observable<HLResponse<DetailUser>> memberInfo = FollowApi.getUserDetail(userId);
        memberInfo.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        showRefresh((Disposable) o);
                    }

                    private void showRefresh(@NonNull Disposable disposable) {
                        // Only a load from offset 0 shows the swipe spinner, because load-more has
                        // the adapter's footer instead.
                        if (start == 0) {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<HLResponse<DetailUser>, Observable<HLResponse<ListResult<CashIncomeRecord>>>>() {
                    @Override
                    public Observable<HLResponse<ListResult<CashIncomeRecord>>> apply(@NonNull HLResponse<DetailUser> response) throws Exception {
                        // The cached user is replaced before the records request is built, so
                        // refreshIncome in handleRecords reads the fresh values.
                        UserManager.getInstance().setUser(response.result);
                        // The value 41 is sent as given. start and take select the page, so after
                        // 20 loaded records the next call sends start=20 and take=20.
                        return OkGo.<HLResponse<ListResult<CashIncomeRecord>>>get(ApiUrls.INCOME_RECORDS)
                                .params("payType", 41)
                                .params("start", start)
                                .params("take", PAGE_SIZE)
                                .converter(new HLResponseConverter<HLResponse<ListResult<CashIncomeRecord>>>() {
                                })
                                .adapt(new ObservableBody<HLResponse<ListResult<CashIncomeRecord>>>());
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
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull HLResponse<ListResult<CashIncomeRecord>> response) {
                        handleRecords(response.result);
                    }

                    private void handleRecords(ListResult<CashIncomeRecord> result) {
                        // Refreshes the header even when the page is empty, because the user
                        // detail was already updated.
                        refreshIncome();
                        if (result != null && result.items != null && result.items.size() > 0) {
                            totalCount = result.total;
                            if (start == 0) {
                                // The empty hint is switched off whenever a page contains records.
                                adapter.isUseEmpty(false);
                                adapter.setNewData(result.items);
                                loadedCount = result.items.size();
                            } else {
                                adapter.addData(result.items);
                                loadedCount += result.items.size();
                                adapter.loadMoreComplete();
                            }
                            // With a total of 45, pages of 20, 20 and 5 bring loadedCount to 20,
                            // 40 and then 45. The third page reaches the total, so paging ends
                            // there.
                            if (loadedCount >= totalCount) {
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            // An empty first page clears the list and turns on the empty hint,
                            // while an empty later page just ends paging.
                            if (start == 0) {
                                adapter.setNewData(null);
                                loadedCount = 0;
                                adapter.isUseEmpty(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed refresh shows the error message as a toast, while a failed
                        // load-more marks the adapter footer as failed.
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
