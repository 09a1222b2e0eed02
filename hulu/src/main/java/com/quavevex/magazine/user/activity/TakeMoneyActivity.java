/*
 * Withdrawal screen: it shows the income balance from the user cached in `UserManager`, checks the
 * amount the user enters, posts a withdrawal, and reloads the user from the server. `initData`
 * reads `userId`. `setupViews` shows the cached balance at once, and `loadData` and
 * pull-to-refresh then call `loadUserInfo`, which stores the fresh user and redraws the balance. A
 * button click first requires a WeChat binding and a positive amount within the cached balance,
 * then calls `submitWithdraw`. Success or a server error may trigger `loadUserInfo` again so the
 * shown balance follows the server.
 */
package com.quavevex.magazine.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.magazine.account.activity.AccountSettingActivity;
import com.quavevex.magazine.user.dialog.DialogTakeMoney;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.OkGo;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.FollowApi;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.common.okgo.InvalidReqException;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.lib.utils.FormatUtils;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TakeMoneyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.tv_income_balance)
    TextView tvIncomeBalance;
    @BindView(R.id.edt_take_money)
    EditText edtTakeMoney;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_take_money)
    TextView btnTakeMoney;

    /**
     * Read from the "userId" extra and used by `loadUserInfo` to fetch this user's details.
     */
    private String userId;

    public static void start(Context context, String userId) {
        Intent starter = new Intent(context, TakeMoneyActivity.class);
        // The key must match the one read in `initData`.
        starter.putExtra("userId", userId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_money;
    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("userId");
        // A missing or empty id finishes the activity, because `loadUserInfo` needs it.
        if (TextUtils.isEmpty(userId)) {
            finish();
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initTransparentStatusBar();
        initToolbar(R.id.tool_bar);

        swipeRefreshLayout.setOnRefreshListener(this);

        // Shows the cached balance before the network reload started by `loadData` replaces it.
        refreshBalance();
    }

    private void refreshBalance() {
        DetailUser user = UserManager.getInstance().getUser();
        // With no cached user the balance label is left unchanged.
        if (user == null) return;
        tvIncomeBalance.setText(FormatUtils.formatMoney(user.getIncomeBalance()));
    }

    @Override
    protected void loadData() {
        loadUserInfo();
    }

    @Override
    public void onRefresh() {
        loadUserInfo();
    }

    @OnClick(R.id.btn_take_money)
    public void onViewClicked(final View view) {
        DetailUser user = UserManager.getInstance().getUser();
        if (user == null) return;

        // Both a non-empty `openId` and `isBindWx` equal to 1 are required; otherwise the user is
        // sent to account settings.
        if (TextUtils.isEmpty(user.getOpenId()) || user.getIsBindWx() != 1) {
            ToastUtils.show("请绑定微信");
            AccountSettingActivity.start(this);
            return;
        }

        String amount = edtTakeMoney.getText().toString();
        if (!FormatUtils.isValidMoney(amount)) {
            ToastUtils.show("请输入合法金额");
            return;
        }
        // Parsed only after `isValidMoney` has accepted the text.
        double price = Double.parseDouble(amount);
        // Rejects values such as "0" or "0.00" that pass the format check but are not positive.
        if (price <= 0) {
            ToastUtils.show("请输入合法金额");
            return;
        }
        // Checked against the cached balance. For example, with a balance of 50 and an input of
        // 60, the toast shows the formatted 50 as the maximum. The server can still refuse, which
        // is handled in `onError`.
        if (price > user.getIncomeBalance()) {

            ToastUtils.show("最大可提现金额：" + FormatUtils.formatMoney(user.getIncomeBalance()));
            return;
        }
        submitWithdraw(view, user.getOpenId(), price);
    }

    private void submitWithdraw(final View view, String openId, double price) {
        OkGo.<HLResponse<Void>>post(ApiUrls.TAKE_MONEY)
                .params("payType", 39)
                .params("openId", openId)
                .params("price", price)
                .converter(new HLResponseConverter<HLResponse<Void>>() {
                })
                .adapt(new ObservableBody<HLResponse<Void>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable d) throws Exception {
                        // Disabling the button while the request is pending blocks a second
                        // submission; `doFinally` enables it again in every outcome.
                        showLoading("");
                        view.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading();
                        view.setEnabled(true);
                    }
                })
                .subscribe(new Observer<HLResponse<Void>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HLResponse<Void> response) {
                        // Shows dialog variant 1 and reloads the user so the balance reflects the
                        // withdrawal.
                        DialogTakeMoney.newInstance(1).show(getSupportFragmentManager());
                        loadUserInfo();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Server refusals arrive as `InvalidReqException` carrying a code. Code
                        // 2017 also reloads the user so the displayed balance matches the server.
                        // Code 2018 shows dialog variant 2. Other codes and other errors only
                        // toast the message.
                        if (e instanceof InvalidReqException) {
                            InvalidReqException exception = (InvalidReqException) e;
                            switch (exception.getCode()) {
                                case 2017:
                                    //可提现金额不足
                                    ToastUtils.show("可提现金额不足");
                                    loadUserInfo();
                                    break;
                                case 2018:
                                    DialogTakeMoney.newInstance(2).show(getSupportFragmentManager());
                                    break;
                                default:
                                    ToastUtils.show(exception.getMessage());
                                    break;
                            }
                        } else {
                            ToastUtils.show(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the user by `userId` and stores it in `UserManager`, so `refreshBalance` and the
     * next click's checks use the new values. The spinner is shown for every call, including
     * reloads after a withdrawal.
     */
    private void loadUserInfo() {
        FollowApi.getUserDetail(userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable d) throws Exception {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                })
                .subscribe(new Observer<HLResponse<DetailUser>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HLResponse<DetailUser> response) {
                        // Stored before `refreshBalance`, which reads the balance back from
                        // `UserManager`.
                        UserManager.getInstance().setUser(response.result);
                        refreshBalance();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
