/*
 * Shows the user's balance and a list of recharge options, and starts a payment when an option's
 * recharge button is tapped. Setup reads the login state and cached user, then registers with
 * EventBus and creates the pay presenter. The view setup then fills in the balance and an empty
 * option list, and loadData fetches the options behind a loading dialog. The presenter reports the
 * outcome through payResult; a success asks UserManager to refresh the user. A DetailUser posted
 * on EventBus updates the balance, and a posted ErrorMessage is shown as a toast. Registration
 * made during setup is undone in onDestroy.
 */
package com.galleza.hulu.mine.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.network.api.ApiClient;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.pay.PayModel;
import com.galleza.hulu.lib.utils.NumberUtils;
import com.galleza.hulu.lib.view.dialog.DialogBuilderHolder;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.mine.adapter.PayModelAdapter;
import com.galleza.hulu.mine.presenter.PayContract;
import com.galleza.hulu.mine.presenter.PayPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：余额页面
 */
public class AccountBalanceActivity extends BaseActivity implements View.OnClickListener, PayContract.PayView {


    @BindView(R.id.tv_account_balance_amount)
    ZhTextView tvAccountBalanceAmount;
    @BindView(R.id.rv_account_balance)
    RecyclerView rvAccountBalance;

    private PayModelAdapter payAdapter;

    /**
     * The adapter starts on this empty list; fetched options replace it through setNewData.
     */
    private List<PayModel> payModels;

    /**
     * Cached user whose money field is shown as the balance; it is null until the user is logged
     * in or a DetailUser event arrives.
     */
    private DetailUser detailUser;

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountBalanceActivity.class);
        context.startActivity(intent);
    }

    private PayPresenter payPresenter;

    /**
     * Balance text is shown only when this is true and detailUser is set.
     */
    private boolean loggedIn;

    @Override
    protected int getLayoutId() {
        return R.layout.act_account_balance;
    }

    @Override
    protected void initData() {

        // Login state is captured once here; after that only onDetailUserEvent changes it.
        loggedIn = UserManager.getInstance().isLoggedIn();

        if (loggedIn) {
            detailUser = UserManager.getInstance().getUser();
        }
        // Registration must come before any DetailUser event is posted for this screen to receive
        // it, and it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        payPresenter = new PayPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        this.setLightStatusBar(true);

        // Uses the state read during data setup; a guest or missing user shows a formatted zero.
        updateBalanceText();

        payModels = new ArrayList<>();

        payAdapter = new PayModelAdapter(payModels);
        payAdapter.openLoadAnimation();
        rvAccountBalance.setLayoutManager(new LinearLayoutManager(AccountBalanceActivity.this));
        rvAccountBalance.setAdapter(payAdapter);
        rvAccountBalance.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_account_balance_recharge:
                        // checkLogin gates payment, so the presenter is called only when it
                        // reports a logged-in user.
                        if (UserManager.getInstance().checkLogin(AccountBalanceActivity.this)) {
                            PayModel payModel = (PayModel) adapter.getItem(position);
                            payPresenter.pay(payModel, AccountBalanceActivity.this);
                        }
                        break;
                }

            }
        });
    }

    private void updateBalanceText() {
        if (loggedIn && detailUser != null) {
            tvAccountBalanceAmount.setText(NumberUtils.formatMoney(detailUser.getMoney()));
        }
        else {
            tvAccountBalanceAmount.setText(NumberUtils.formatMoney(0.0));
        }
    }

    @Override
    protected void loadData() {

        // The argument is sent unchanged as the request's payType parameter. The dialog shown next
        // is closed by both callbacks.
        loadPayList(30);
        showDialog("加载中");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailUserEvent(DetailUser detailUser) {
        if (detailUser != null) {
            loggedIn = true;
            this.detailUser = detailUser;
            updateBalanceText();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorMessageEvent(ErrorMessage errorMessage) {

        ToastUtils.show(errorMessage.getMessage());

    }

    /**
     * 加载充值项目
     *
     * @param payPage 充值类型
     */
    private void loadPayList(final int payPage) {

        ApiClient.getInstance()
                .newRequest("paylist")
                .addParam("payType", payPage)
                .setCallback(new ListResponseCallback<PayModel>(PayModel.class) {
                    @Override
                    public void onSuccess(List<PayModel> list, int total) {
                        if (list != null) {
                            payAdapter.setNewData(list);
                        } else {
                            Logger.d("NO DATA");
                        }

                        dismissDialog();
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // A failed fetch logs the error, tells the user to retry later, and still
                        // closes the dialog, so the screen is never left blocked.
                        Logger.d(errorMessage.toString());
                        ToastUtils.show("充值信息获取失败，请稍后重试");
                        dismissDialog();
                    }
                }).execute();
    }


    @Override
    public void onClick(View view) {

        view.getId();

    }

    @Override
    public void payResult(boolean success, String message) {

        alertStatusMessage(success, message);

    }

    public void alertStatusMessage(boolean success, String message) {

        // On success the user is refreshed before the dialog opens; the message is shown the same
        // way for success and failure.
        if (success) {
            UserManager.getInstance().refreshUser();
        }

        DialogBuilderHolder.AlertDialogBuilder dialogBuilder = new DialogBuilderHolder.AlertDialogBuilder(this);

        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.setMessage(message);
        dialogBuilder.create().show();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Unregisters after the base teardown, balancing the register call made during data setup.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        addMusicMenu(menu);
        this.setMusicMenuColor(R.color.black_title);

        return true;
    }

}
