/*
 * Lets a signed-in user pick one of the goods loaded for a resource, set a quantity and pay for
 * that many gift cards. initData reads the resource id, name and cover from the arguments built by
 * newInstance and asks the presenter for the goods; the presenter answers through the GiftCardView
 * methods below, such as showGoodsList, and pull-to-refresh repeats that load. The minus, plus and
 * submit buttons all go through onClick, which parses the count field and, on submit, hands it to
 * payForGoods to open a DialogPay with this fragment as its PayCallback. onPaySuccess passes the
 * order number to presenter.createOrder, and when onGiftCardPurchased is called this page is
 * replaced by BuyGiftCardSuccessFragment.
 */
package com.quavevex.reading.mvp.ui.giftCard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.commonres.widget.ScrollFixedRecyclerview;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.BrowserUtils;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.di.component.GiftCardBuyComponent;
import com.quavevex.reading.mvp.contract.GiftCardContract;
import com.quavevex.reading.mvp.model.entity.pay.MemberServiceGoods;
import com.quavevex.reading.mvp.presenter.GiftCardPresenter;
import com.quavevex.reading.mvp.ui.giftCard.adapter.GiftCardGoodsAdapter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.user.dialog.DialogPay;
import com.quavevex.reading.mvp.ui.user.dialog.PayCallback;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.List;

import javax.inject.Inject;

/**
 * 描述：购买礼品卡
 */
@Route(path = "/page/gift/pay")
public class BuyGiftCardFragment extends BaseFragment2<GiftCardPresenter> implements
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        OnKeyboardListener,
        GiftCardContract.GiftCardView,
        PayCallback {

    /**
     * Request code shared by startIntentSenderForResult in onHuaweiPurchaseIntent and the check in
     * onActivityResult; both must use the same value or the purchase result is ignored.
     */
    private static final int HMS_BUY_REQ_CODE = 2;
    // 华为支付返回码：0 成功，60000 用户取消
    private static final int PURCHASE_RESULT_SUCCESS = 0;
    private static final int PURCHASE_RESULT_CANCELED = 60000;

    /**
     * Filled by setupFragmentComponent, used by setupViews to load the cover, and set to null in
     * onDestroy.
     */
    @Inject
    ImageLoader     imageLoader;
    /**
     * Driven by showLoading and hideLoading; onDestroy dismisses it if it is still showing.
     */
    @Inject
    QMUITipDialog loadingDialog;
    /**
     * Holds the goods list and the selected position; payForGoods reads the chosen item back
     * through getSelectedGoods.
     */
    @Inject
    GiftCardGoodsAdapter goodsAdapter;

    /**
     * These view fields are assigned by BuyGiftCardFragment_ViewBinding from the inflated layout
     * and set back to null by its unbind.
     */
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout       swipeRefreshLayout;
    @BindView(R.id.btn_goods_subtract)
    ImageView                  btnGoodsSubtract;
    @BindView(R.id.btn_goods_add)
    ImageView                  btnGoodsAdd;
    @BindView(R.id.iv_gift_card_cover)
    SupportImageView           ivGiftCardCover;
    @BindView(R.id.recycler_view)
    ScrollFixedRecyclerview    recyclerView;
    /**
     * Quantity input; onClick parses it as the purchase count and writes the adjusted value back.
     */
    @BindView(R.id.edt_goods_count)
    EditText                   edtGoodsCount;
    @BindView(R.id.btn_submit)
    TextView                   btnSubmit;

    /**
     * Copied from the arguments in initData; resourceId is reused by every goods reload.
     */
    private String  resourceId;
    private String  resourceCover;
    private String  resourceName;
    /**
     * Set true just before the pay dialog opens; the pay callbacks and onSupportVisible set it
     * back to false.
     */
    private boolean paying;

    /**
     * Stores the three values under the keys initData reads back, so the fragment should be
     * created through this method.
     */
    public static BuyGiftCardFragment newInstance(String resourceId, String resourceName, String resourceCover) {
        Bundle args = new Bundle();
        args.putString("resourceId", resourceId);
        args.putString("resourceName", resourceName);
        args.putString("resourceCover", resourceCover);
        BuyGiftCardFragment fragment = new BuyGiftCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the view and injects the fields marked
        // @Inject.
        GiftCardBuyComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable lets the layout move with the soft keyboard so the count field is not
        // hidden behind it.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift_card_buy, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The three values come from the Bundle built in newInstance.
        Bundle args = getArguments();
        resourceId = args.getString("resourceId");
        resourceName = args.getString("resourceName");
        resourceCover = args.getString("resourceCover");

        initToolbar(R.id.toolbar);
        ((MyToolbar) toolbar).applyDefaultStyle();
        ((MyToolbar) toolbar).setToolbarTitle(resourceName);
        setupViews();
        // First load of the goods list for this resource.
        presenter.loadMemberGoods(resourceId);
    }

    private void setupViews() {
        swipeRefreshLayout.setOnRefreshListener(this);

        // The cover comes from the arguments, not from the goods response, so it can appear before
        // any goods load.
        ImageLoaderUtils.loadImage(getContext(), imageLoader, ivGiftCardCover, resourceCover);

        goodsAdapter.openLoadAnimation();
        recyclerView.setAdapter(goodsAdapter);
        // Item clicks only move the selection; nothing is paid until submit.
        goodsAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
        // Only the keyboard hiding is handled: the count field then drops focus so it does not
        // stay focused without a keyboard.
        if (!isPopup) {
            if (edtGoodsCount.hasFocus()) {
                edtGoodsCount.clearFocus();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the initial load for the same resourceId.
        presenter.loadMemberGoods(resourceId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        goodsAdapter.setSelectedPosition(position);
    }

    @Override
    @OnClick({
            R.id.btn_goods_subtract,
            R.id.btn_goods_add,
            R.id.btn_submit,
    })
    public void onClick(View view) {
        // All three buttons share this parsing, so an empty field ends minus, plus and submit
        // alike with no action.
        String countText = edtGoodsCount.getText().toString();
        if (TextUtils.isEmpty(countText)) {
            return;
        }
        // The pattern must match the whole text, so "12" passes while "-3" or "1.5" return early.
        if (!RegexUtils.isMatch("[0-9]*", countText)) {
            return;
        }
        int count = Integer.parseInt(countText);
        switch (view.getId()) {
            case R.id.btn_goods_subtract: {
                // Lower bound is 1: with "1" minus leaves the text unchanged, with "5" it becomes
                // "4".
                if (count > 1) {
                    edtGoodsCount.setText(String.valueOf(count - 1));
                    // setText resets the cursor to the start, so it is moved to the end after each
                    // change.
                    edtGoodsCount.setSelection(edtGoodsCount.getText().length());
                }
            }
            break;
            case R.id.btn_goods_add: {
                // Adds one with no upper limit, e.g. "9" becomes "10".
                edtGoodsCount.setText(String.valueOf(count + 1));
                edtGoodsCount.setSelection(edtGoodsCount.getText().length());
            }
            break;
            case R.id.btn_submit: {
                // Submit needs a login; because the pattern rules out a minus sign, count can only
                // be 0 here for text like "0" or "00", and it is then forced to 1 and shown before
                // paying.
                if (presenter.isLogin()) {
                    if (count <= 0) {
                        count = 1;
                        edtGoodsCount.setText(String.valueOf(count));
                        edtGoodsCount.setSelection(edtGoodsCount.getText().length());
                    }
                    payForGoods(count);
                } else {
                    // Without login, submit opens ResourceRouter.route() instead of paying.
                    start(ResourceRouter.route());
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Repeats the login check from onClick and opens the same ResourceRouter page when there is no
     * login.
     */
    private void payForGoods(int count) {
        if (presenter.isLogin()) {
            MemberServiceGoods selectedGoods = goodsAdapter.getSelectedGoods();
            // With no item selected a generic error string is shown and no dialog opens.
            if (selectedGoods == null) {
                showMessage(getResources().getString(R.string.error));
                return;
            }
            // Only goods with status 1 go through the pay dialog; any other status opens an
            // external web page in the browser instead.
            if (selectedGoods.getStatus() != 1) {
                BrowserUtils.openUrl(context, "https://www.giftshop.example");
            } else {
                paying = true;
                // Label of the form "<right type> X<count>", e.g. "X3" appended for three cards.
                String userRightType = selectedGoods.getUserRightType() + " X" + count;
                // Total is unit price times count as a float, e.g. price "10" and count 3 give
                // 30.0, passed on as "30.0".
                float payPrice = Float.valueOf(selectedGoods.getPrice()) * Float.valueOf(count);
                // The display name joins the gift name and the right name with no separator.
                DialogPay payDialog = DialogPay.newInstance(selectedGoods.getPayType()
                        , selectedGoods.getResourceId()
                        , String.valueOf(payPrice)
                        , userRightType
                        , selectedGoods.getGiftName() + selectedGoods.getUserRightName()
                        , count);
                // This fragment is the callback, so the dialog's outcome comes back through
                // onPaySuccess, onPayCancel and onPayFailed below.
                payDialog.setPayCallback(this)
                        .show(getFragmentManager());
            }
        } else {
            start(ResourceRouter.route());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Returning to this page clears the flag, so a pay flow left without any callback does not
        // keep it set.
        if (paying) {
            paying = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for HMS_BUY_REQ_CODE with RESULT_OK are parsed; other results are ignored
        // here.
        if (resultCode == Activity.RESULT_OK && requestCode == HMS_BUY_REQ_CODE) {
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(context).parsePurchaseResultInfoFromIntent(data);
            // A success return code is not acted on here; a cancel code goes to onPayCancel and
            // any other code to onPayFailed with the SDK's error message.
            if (purchaseResultInfo.getReturnCode() != PURCHASE_RESULT_SUCCESS) {
                if (purchaseResultInfo.getReturnCode() == PURCHASE_RESULT_CANCELED) {
                    onPayCancel();
                } else {
                    onPayFailed(purchaseResultInfo.getErrMsg());
                }
            }
        }
    }

    @Override
    public void onHuaweiPurchaseIntent(PurchaseIntentResult result) {
        // A status with a resolution carries the purchase screen as an IntentSender; launching it
        // with startIntentSenderForResult brings its result back to onActivityResult under
        // HMS_BUY_REQ_CODE.
        Status status = result.getStatus();
        if (status.hasResolution()) {
            try {
                startIntentSenderForResult(status.getResolution().getIntentSender(),
                        HMS_BUY_REQ_CODE, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException exp) {
                // If the intent cannot be sent, only the exception message is shown and no result
                // comes back.
                showMessage(exp.getMessage());
            }
        } else {
            // Without a resolution there is nothing to launch, so the result's error message is
            // shown.
            showMessage(result.getErrMsg());
        }
    }

    @Override
    public void onPaySuccess(String orderNumber) {
        // The order number from the pay dialog goes to the presenter; the success page follows
        // only once onGiftCardPurchased is called.
        paying = false;
        presenter.createOrder(orderNumber);
    }

    @Override
    public void onPayCancel() {
        paying = false;
        // Cancel and failure use a modal dialog rather than the short message used elsewhere.
        showDialogMessage("您取消了支付");
    }

    @Override
    public void onPayFailed(String errorMsg) {
        paying = false;
        // A null or empty error text falls back to the built-in failure message.
        showDialogMessage(TextUtils.isEmpty(errorMsg) ? "支付失败" : errorMsg);
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public Context getHostContext() {
        return context;
    }

    @Override
    public void onGiftCardPurchased(String giftCardId) {
        // startWithPop removes this page, so going back from the success page skips the purchase
        // form.
        startWithPop(BuyGiftCardSuccessFragment.newInstance(giftCardId));
    }

    @Override
    public void openRecordPage() {
        startWithPop(UserGiftCardFragment.newInstance());
    }

    @Override
    public void showGoodsList(List<MemberServiceGoods> goodsList) {
        // setNewData replaces the whole list, so a refresh does not append to the old goods.
        goodsAdapter.setNewData(goodsList);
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
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(context, message);
    }

    public void showDialogMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The single button only dismisses the dialog through onDialogConfirm.
        builder.setPositiveButton("确定", (dialog, which) -> onDialogConfirm(dialog, which));
        builder.setMessage(message);
        builder.create().show();
    }

    private static void onDialogConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is injected once and kept until onDestroy, so the old view's listeners and
        // layout manager are detached from it here.
        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.setLayoutManager(null);
        goodsAdapter.release(recyclerView);
        goodsAdapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed first so it does not stay on screen after the page is destroyed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        imageLoader = null;
        goodsAdapter = null;
    }
}
