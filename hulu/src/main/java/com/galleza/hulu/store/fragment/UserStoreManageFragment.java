/*
 * Shows a store's income, orders and visitors for today and yesterday, plus shortcuts to withdraw,
 * add resources, manage resources and manage orders. initData stores the storeId, and a caller
 * must then invoke ensureLoaded, because loadData sends no request. ensureLoaded triggers a single
 * getStoreDetail request. A successful response is kept in storeInfo and copied into the six
 * statistic views by fillStatistics. An error that has a message shows a snackbar whose action
 * sends the request again. The click handler covers four views; the wallet and data views are
 * bound but get no click here.
 */
package com.galleza.hulu.store.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.api.ApiClient;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.callback.ObjectCallback;
import com.galleza.hulu.entity.account.FormsStore;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.utils.SnackbarBuilder;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.hulu.mine.ui.WithdrawalActivity;
import com.galleza.hulu.store.ui.StoreOrderActivity;
import com.galleza.hulu.store.ui.StoreResourcesActivity;

/**
 * Store management dashboard showing today's and yesterday's income, orders and visitors, with
 * shortcuts to withdraw, add resources, manage resources and manage orders.
 */
public class UserStoreManageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 今日收益
     */
    @BindView(R.id.tv_earnings_today)
    BhTextView tvEarningsToday;
    /**
     * 昨日收益
     */
    @BindView(R.id.tv_earnings_yesterday)
    TextView tvEarningsYesterday;
    /**
     * 提现
     */
    @BindView(R.id.tv_store_draw_money)
    TextView tvStoreDrawMoney;
    /**
     * 今日订单
     */
    @BindView(R.id.tv_order_today)
    BhTextView tvOrderToday;
    /**
     * 昨日订单
     */
    @BindView(R.id.tv_order_yesterday)
    TextView tvOrderYesterday;
    /**
     * 今日访客
     */
    @BindView(R.id.tv_users_today)
    BhTextView tvUsersToday;
    /**
     * 昨日访客
     */
    @BindView(R.id.tv_users_yesterday)
    TextView tvUsersYesterday;
    /**
     * 我的钱包
     */
    @BindView(R.id.tv_store_wallet)
    TextView tvStoreWallet;
    /**
     * 数据
     */
    @BindView(R.id.tv_store_data)
    TextView tvStoreData;
    /**
     * 新增资源
     */
    @BindView(R.id.tv_store_add)
    TextView tvStoreAdd;
    /**
     * 管理资源
     */
    @BindView(R.id.tv_store_manage)
    TextView tvStoreManage;
    /**
     * 管理订单
     */
    @BindView(R.id.tv_store_order)
    TextView tvStoreOrder;

    /**
     * Read once in initData. It is the parameter of the detail request and is passed to the
     * resource and order screens.
     */
    private String storeId;
    /**
     * Null until the first successful fetch, so fillStatistics must run only from the success
     * callback.
     */
    private FormsStore storeInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_store_manage;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // This is the only argument the fragment reads. An empty or missing id still reaches the
        // request and the started screens unchanged.
        storeId = bundle.getString("storeId");
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
    }

    @Override
    protected void loadData() {
        // Adds nothing to the base behaviour, so no statistics appear until ensureLoaded is
        // called.
        super.loadData();
    }

    @Override
    @OnClick({R.id.tv_store_draw_money, R.id.tv_store_add, R.id.tv_store_manage, R.id.tv_store_order})
    public void onClick(View view) {
        // The add shortcut opens MainActivity with the argument 1 and no store id. Only the manage
        // and order shortcuts pass storeId on. Withdrawal takes the context alone.
        switch (view.getId()) {
            case R.id.tv_store_add:
                MainActivity.start(getContext(), 1);
                break;
            case R.id.tv_store_draw_money:
                WithdrawalActivity.start(getContext());
                break;
            case R.id.tv_store_manage:
                StoreResourcesActivity.start(getContext(), storeId);
                break;
            case R.id.tv_store_order:
                StoreOrderActivity.start(getContext(), storeId);
                break;
            default:
                break;
        }
    }

    /**
     * One-shot guard: only the first ensureLoaded call fetches. The flag stays false even if that
     * fetch fails, so later attempts rely on the retry action.
     */
    private boolean needLoad = true;

    public void ensureLoaded() {
        if (this.needLoad) {
            loadStoreDetail();
            this.needLoad = false;
        }
    }

    private void loadStoreDetail() {
        ApiClient.getInstance()
                .request("getStoreDetail")
                .param(storeId)
                .callback(new ObjectCallback<FormsStore>(FormsStore.class) {
                    @Override
                    public void onSuccess(FormsStore data) {
                        // Each success replaces storeInfo, so a retried request overwrites any
                        // earlier values.
                        storeInfo = data;
                        fillStatistics();
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // The snackbar appears only when the error carries a non-empty message;
                        // otherwise the failure is silent. It stays until dismissed, and its
                        // action repeats the request.
                        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                            SnackbarBuilder.make(mRootView)
                                    .setText("网络出错！请检查网络后重试")
                                    .setAction("重试", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The retry calls loadStoreDetail directly and skips
                                            // the needLoad guard. Each tap sends a new request,
                                            // and a repeated failure shows a new snackbar.
                                            loadStoreDetail();
                                        }
                                    })
                                    .setDuration(Snackbar.LENGTH_INDEFINITE).show();
                        }
                    }
                }).send();
    }

    /**
     * Needs the bound views and a non-null storeInfo. Yesterday values get a "昨日 " prefix, so a
     * yesterday income of 12.5 shows as "昨日 12.5".
     */
    private void fillStatistics() {
        // Today's values are shown bare. Only the yesterday views carry a prefix.
        tvEarningsToday.setText(String.valueOf(storeInfo.getTodayIncome()));
        // The concatenation already yields a String, so String.valueOf returns that same text. A
        // null yesterday income would show as "昨日 null".
        tvEarningsYesterday.setText(String.valueOf("昨日 " + storeInfo.getYesterdayIncome()));
        tvOrderToday.setText(String.valueOf(storeInfo.getTodayOrders()));
        tvOrderYesterday.setText(String.valueOf("昨日 " + storeInfo.getYesterdayOrders()));
        tvUsersToday.setText(String.valueOf(storeInfo.getTodayVisit()));
        tvUsersYesterday.setText(String.valueOf("昨日 " + storeInfo.getYesterdayVisit()));
    }
}
