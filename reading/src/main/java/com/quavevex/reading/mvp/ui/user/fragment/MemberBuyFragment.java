/*
 * Shows the membership goods for sale and the current user's membership status, and runs a
 * purchase through a pay dialog and Huawei in-app purchasing. On start it loads goods and user
 * data through the presenter and checks owned consumable purchases, passing each one to the
 * presenter for verification. A purchase starts from the submit button, which opens DialogPay.
 * When onHuaweiPurchaseIntent gets a purchase intent, it launches the payment screen with request
 * code 2. onActivityResult sends successful results to the presenter for verification, and
 * handlePurchaseResult receives the verdict. Three flags, shared across these callbacks, track a
 * pending purchase, a cancelled payment and whether the retry tips dialog was shown, while
 * event-bus login, logout and refresh events redraw the user header.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.dialog.DialogActionListener;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.MemberBadge;
import com.quavevex.reading.di.component.UserMemberCenterComponent;
import com.quavevex.reading.mvp.contract.UserContract;
import com.quavevex.reading.mvp.model.entity.pay.MemberServiceGoods;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.UserMemberCenterPresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.user.adapter.MemberServiceGoodsAdapter;
import com.quavevex.reading.mvp.ui.user.dialog.DialogPay;
import com.quavevex.reading.mvp.ui.user.dialog.PayCallback;
import com.quavevex.reading.mvp.ui.user.dialog.PayTipsDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;

import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;

import timber.log.Timber;

/**
 * 会员购买界面
 */
@Route(path = "/page/vip/pay")
public class MemberBuyFragment extends BaseFragment2<UserMemberCenterPresenter>
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        DialogActionListener, UserContract.ContractView, PayCallback {

    /**
     * Holds the goods list and the selected index that startPurchase reads back; set to null in
     * onDestroy.
     */
    @Inject
    MemberServiceGoodsAdapter goodsAdapter;
    @Inject
    ImageLoader imageLoader;
    @Inject
    com.qmuiteam.qmui.widget.dialog.QMUITipDialog loadingDialog;

    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_user_avatar)
    SupportImageView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_member_type)
    ImageView ivUserMemberType;
    @BindView(R.id.tv_user_valid_date)
    TextView tvUserValidDate;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_open_service_tips)
    TextView tvOpenServiceTips;
    @BindView(R.id.tv_service_description)
    TextView tvServiceDescription;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * Set when the pay dialog opens and cleared by every payment outcome; onSupportVisible uses it
     * to refresh the user once when the fragment becomes visible again.
     */
    private boolean purchasing = false;
    /**
     * Set only by onPayCancel and cleared when a new purchase starts; together with payTipsShown
     * it decides whether a back press shows the tips dialog.
     */
    private boolean paymentCancelled = false;
    /**
     * Never reset in this class, so the tips dialog appears at most once per fragment instance.
     */
    private boolean payTipsShown = false;

    public static MemberBuyFragment newInstance() {
        Bundle args = new Bundle();
        MemberBuyFragment fragment = new MemberBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        UserMemberCenterComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_member_buy, container, false);
    }

    /**
     * The toolbar, refresh listener and adapter are wired first, then the presenter is asked for
     * goods and fresh user data, and the header is drawn right away from whatever user the
     * presenter already holds.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbar(R.id.toolbar);
        ((MyToolbar) toolbar).applyDefaultStyle();
        ((MyToolbar) toolbar).setToolbarTitle("开通畅读VIP");
        initRefreshAndAdapter();
        presenter.loadMemberGoods();
        presenter.refreshCurrentUser(false);
        updateUserInfo(presenter.isLoggedIn(), presenter.getCurrentUser());
        // Runs on every start, so purchases left unverified from earlier sessions are sent for
        // verification again.
        queryOwnedPurchases();
    }

    private void initRefreshAndAdapter() {
        swipeRefreshLayout.setOnRefreshListener(this);
        goodsAdapter.openLoadAnimation();
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(this);
    }

    /**
     * Pull-to-refresh reloads both the goods list and the user; the spinner is stopped only when
     * hideRefreshing is called.
     */
    @Override
    public void onRefresh() {
        presenter.loadMemberGoods();
        presenter.refreshCurrentUser(false);
    }

    /**
     * The selection is stored in the adapter, so getSelectedGoods in startPurchase and showGoods
     * returns the item tapped last.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        goodsAdapter.setSelectedIndex(position);
        showServiceTips((MemberServiceGoods) adapter.getItem(position));
    }

    @Override
    @OnClick({R.id.btn_submit, R.id.tv_open_service_tips, R.id.layout_cdkey})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                startPurchase();
                break;
            case R.id.layout_cdkey:
                startFragment(GiftCodeFragment.newInstance());
                break;
            default:
                break;
        }
    }

    private void showServiceTips(MemberServiceGoods goods) {
        tvOpenServiceTips.setText(goods.getOfferSummary());
    }

    /**
     * A user who is not logged in is routed away instead of paying. With no selected goods a
     * generic error is shown. Otherwise the pending flag is set and the cancel flag cleared before
     * DialogPay opens with the goods details, where the goods name fills two arguments.
     */
    private void startPurchase() {
        if (presenter.isLoggedIn()) {
            MemberServiceGoods goods = goodsAdapter.getSelectedGoods();
            if (goods == null) {
                showMessage(getResources().getString(R.string.error));
            } else {
                purchasing = true;
                paymentCancelled = false;
                DialogPay.newInstance(goods.getPayType(), goods.getResourceId(), goods.getPrice(),
                        goods.getName(), goods.getName(), goods.getIapId(),
                        goods.isAutoRenew(), presenter.isPayAvailable())
                        .setPayCallback(this)
                        .show(getFragmentManager());
            }
        } else {
            startFragment(ResourceRouter.route());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 重新可见时，如果刚发起过购买，则刷新用户信息
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The flag is cleared before refreshing, so a single purchase leads to at most one refresh
        // here.
        if (purchasing) {
            purchasing = false;
            presenter.refreshCurrentUser(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2 为发起 IAP 支付时使用的请求码
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            PurchaseResultInfo payRes = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
            switch (payRes.getReturnCode()) {
                case OrderStatusCode.ORDER_STATE_SUCCESS:
                    // Success is not shown yet; the presenter first checks the purchase data and
                    // signature, and the outcome arrives in handlePurchaseResult.
                    presenter.verifyPurchase(payRes.getInAppPurchaseData(), payRes.getInAppDataSignature());
                    break;
                case OrderStatusCode.ORDER_STATE_CANCEL:
                    onPayCancel();
                    break;
                default:
                    // Any other return code counts as a failure; onPayFailed substitutes a default
                    // text when the message is empty.
                    onPayFailed(payRes.getErrMsg());
                    break;
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // The first back press after a cancelled payment shows PayTipsDialog and consumes the
        // event; later presses, or presses with no cancel, go back normally.
        if (paymentCancelled && !payTipsShown) {
            PayTipsDialog.newInstance().setCallback(this).show(getFragmentManager());
            payTipsShown = true;
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onAction(Object object) {
        // Used as the callback for PayTipsDialog; only a Boolean true restarts the purchase, while
        // null, false or any other object is ignored.
        if (object != null && object instanceof Boolean && (boolean) object) {
            startPurchase();
        }
    }

    @Override
    public void onHuaweiPurchaseIntent(PurchaseIntentResult payResult) {
        Status status = payResult.getStatus();
        // The resolution's IntentSender opens the payment screen, and request code 2 routes its
        // result to onActivityResult; a send failure or a missing resolution only shows a message.
        if (status.hasResolution()) {
            try {
                startIntentSenderForResult(status.getResolution().getIntentSender(), 2, (Intent) null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException exp) {
                showMessage(exp.getMessage());
            }
        } else {
            showMessage(payResult.getErrMsg());
        }
    }

    @Override
    public void onPaySuccess(String purchaseToken) {
        // Clearing the pending flag stops onSupportVisible from refreshing again; the user is then
        // refreshed with true as the argument.
        purchasing = false;
        CommonToast.makeText(activity, 1).show();
        presenter.refreshCurrentUser(true);
    }

    @Override
    public void onPayCancel() {
        purchasing = false;
        // Arms the one-time tips dialog in onBackPressedSupport.
        paymentCancelled = true;
        showToast("您取消了支付");
    }

    @Override
    public void onPayFailed(String message) {
        purchasing = false;
        showToast(TextUtils.isEmpty(message) ? "支付失败" : message);
    }

    @Override
    public void updateUserInfo(boolean login, SimpleUser user) {
        // When login is false, user is never dereferenced, so the logout handler can pass null;
        // the avatar then loads with an empty URL.
        ImageLoaderUtils.loadImage(getContext(), imageLoader, ivUserAvatar, login ? user.getDisplayImageUrl() : "");
        tvUserName.setText(login ? user.getUsername() : "游客");
        if (login) {
            ivUserMemberType.setVisibility(View.VISIBLE);
            tvUserValidDate.setVisibility(View.VISIBLE);
            ivUserMemberType.setImageResource(MemberBadge.getMemberTypeIcon(user.getPayType()));
            // For example, a VIP user with valid time T shows "畅读VIP T 到期", and a non-VIP user
            // shows the not-yet-opened text.
            String expire = user.isVip() ? ("畅读VIP " + user.getValidTime() + " 到期") : "尚未开通会员";
            tvUserValidDate.setText(expire);
        } else {
            ivUserMemberType.setVisibility(View.GONE);
            tvUserValidDate.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGoods(List<MemberServiceGoods> goodsList) {
        // Replaces the whole list, then shows the tips for whichever item the adapter reports as
        // selected.
        goodsAdapter.setNewData(goodsList);
        showServiceTips(goodsAdapter.getSelectedGoods());
    }

    @Override
    public void showServiceDescription(String description) {
        // The description is rendered as HTML in legacy mode.
        tvServiceDescription.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public void handlePurchaseResult(boolean success, String message, boolean consumeFlag, String purchaseToken) {
        // Nothing happens on failure. On success, a purchase whose consumeFlag is false is
        // consumed through IAP with its token, which a consumable needs before it can be bought
        // again. A failed consume is only logged.
        if (success) {
            onPaySuccess(message);
            if (!consumeFlag) {
                ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
                req.setPurchaseToken(purchaseToken);
                Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(req);
                task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
                    @Override
                    public void onSuccess(ConsumeOwnedPurchaseResult consumeOwnedPurchaseResult) {
                        Timber.i("consumeOwnedPurchase success");
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // For IAP errors only the status code is logged; other exceptions log
                        // their message.
                        if (e instanceof IapApiException) {
                            Timber.e("consumeOwnedPurchase fail, IapApiException returnCode: " + ((IapApiException) e).getStatusCode());
                        } else {
                            Timber.e(e.getMessage());
                        }
                    }
                });
            }
        }

    }

    @Override
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        // Uses the injected dialog, which onDestroy dismisses if it is still showing.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(activity, message);
    }

    /**
     * 查询已购买的消耗型商品，逐条交给 presenter 校验
     */
    private void queryOwnedPurchases() {
        // Skips the query when the presenter reports that payment is unavailable.
        if (!presenter.isPayAvailable()) {
            return;
        }
        IapClient iapClient = Iap.getIapClient(activity);
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        // Only consumable purchases are queried, which matches the consume step in
        // handlePurchaseResult.
        ownedPurchasesReq.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        Task<OwnedPurchasesResult> task = iapClient.obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // Obtain the order information.
                List<String> purchaseDataList = result.getInAppPurchaseDataList();
                List<String> signatureList = result.getInAppSignature();
                // A null data list means there is nothing to verify.
                if (purchaseDataList == null) {
                    return;
                }
                Timber.i("list size: " + purchaseDataList.size());
                // Purchase data and signatures are paired by index, so entry i of one list goes
                // with entry i of the other.
                for (int i = 0; i < signatureList.size(); i++) {
                    presenter.verifyPurchase(purchaseDataList.get(i), signatureList.get(i));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Timber.e("obtainOwnedPurchaseRecord, fail");
            }
        });
    }

    /**
     * Shows a modal AlertDialog with one confirm button that dismisses it, so the message stays
     * until the user taps it.
     */
    public void showToast(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setPositiveButton("确定", (dialog, which) -> dismissDialog(dialog, which));
        builder.setMessage(text);
        builder.create().show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The tag strings must match the ones used when posting, or these handlers never run.
     */
    @Subscriber(tag = "UserLogin")
    private void onUserLogin(SimpleUser user) {
        updateUserInfo(true, user);
    }

    @Subscriber(tag = "UserLogout")
    private void onUserLogout(Message message) {
        // Passes a null user, which updateUserInfo tolerates because login is false.
        updateUserInfo(false, null);
    }

    @Subscriber(tag = "UserRefresh")
    private void onUserRefresh(SimpleUser user) {
        updateUserInfo(true, user);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches listeners, the layout manager and the adapter from the destroyed view so they
        // no longer hold this fragment's views.
        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.setLayoutManager(null);
        goodsAdapter.release(recyclerView);
        goodsAdapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is still showing before the injected references are set to
        // null.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        imageLoader = null;
        goodsAdapter = null;
    }

    /**
     * Left empty, so data passed through setData is ignored.
     */
    @Override
    public void setData(@Nullable Object data) {}
}
