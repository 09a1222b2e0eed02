/*
 * Bottom-sheet payment dialog that shows one product's name and unit price and, on submit, asks
 * the presenter to create an order by one of three routes. When the caller's Huawei flag is set it
 * uses Huawei in-app purchase; otherwise the checked radio button picks WeChat or Alipay. The
 * contract methods wechatPay, aliPay and huaweiPay each take an order response, start the matching
 * payment SDK and pass its outcome to the optional PayCallback before closing. All product data
 * travels in the arguments Bundle, so instances must come from newInstance and are read back in
 * initData.
 */
package com.quavevex.reading.mvp.ui.user.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.util.StringUtils;
import com.quavevex.reading.di.component.PayDialogComponent;
import com.quavevex.reading.mvp.contract.DialogPayContract;
import com.quavevex.reading.mvp.model.entity.pay.OrderResponse;
import com.quavevex.reading.mvp.presenter.DialogPayPresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yi2580.easypay.PayManager;
import com.yi2580.easypay.alipay.AliPay;
import com.yi2580.easypay.alipay.AliPayCallback;
import com.yi2580.easypay.wechat.WeChatPay;
import com.yi2580.easypay.wechat.WeChatPayCallback;

import javax.inject.Inject;

public class DialogPay extends BaseDialog<DialogPayPresenter> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DialogPayContract.PayView {
    @BindView(R.id.tv_product_name)
    TextView     tvProductName;
    @BindView(R.id.tv_product_price)
    TextView     tvProductPrice;
    @BindView(R.id.btn_pay_wechat)
    RadioButton  btnPayWechat;
    @BindView(R.id.btn_pay_ali)
    RadioButton  btnPayAli;
    @BindView(R.id.btn_submit)
    TextView     btnSubmit;
    @BindView(R.id.tv_product_pay_type)
    TextView     tvProductPayType;
    /**
     * Filled by Dagger in setupFragmentComponent, toggled by showLoading and hideLoading, and
     * dropped in onDestroy.
     */
    @Inject
    QMUITipDialog                   loadingDialog;
    @BindView(R.id.layout_pay_type)
    LinearLayout        layoutPayType;
    @BindView(R.id.tv_product_price_small)
    TextView            tvProductPriceSmall;
    
    /**
     * 商品支付类型
     */
    private int     payType;
    /**
     * 商品id
     */
    private String  productId;
    //商品单价
    private String  price;
    //商品名
    private String  productName;
    //商品简介
    private String  productIntro;
    //商品数量
    private int     count;
    //华为内购用
    private String  ipaId;
    //华为是否是自动续费
    private boolean autoRenew;
    /**
     * Set by the caller, not detected here: true sends submit down the Huawei order route and
     * hides the WeChat/Alipay chooser.
     */
    private boolean huaweiPhone;
    /**
     * Optional receiver of payment outcomes. Every use checks it for null, and onDestroyView
     * clears it, so SDK results that arrive after the view is gone are dropped.
     */
    private PayCallback payCallback;
    
    
    /**
     * Uses a quantity of 1 and no Huawei purchase, so this form always goes through the
     * WeChat/Alipay chooser.
     */
    public static DialogPay newInstance(int payType, String productId, String price, String productName, String productIntro) {
        return createInstance(payType, productId, price, productName, productIntro, 1, null, false, false);
    }
    
    /**
     * Same as the short form but with a caller-set quantity, which only the WeChat and Alipay
     * order requests send.
     */
    public static DialogPay newInstance(int payType, String productId, String price, String productName, String productIntro, int count) {
        return createInstance(payType, productId, price, productName, productIntro, count, null, false, false);
    }
    
    /**
     * @param payType      商品支付类型
     * @param productId    商品id
     * @param price        商品单价
     * @param productName  商品名称
     * @param productIntro 商品描述
     * @param ipaId        华为内购ID
     * @param isAutoRenew  是否是自动续费
     * @param isHuaWeiPhone 是否是华为设备
     */
    public static DialogPay newInstance(int payType, String productId, String price, String productName, String productIntro, String ipaId, boolean isAutoRenew, boolean isHuaWeiPhone) {
        // Quantity is fixed at 1; the Huawei order request takes no count.
        return createInstance(payType, productId, price, productName, productIntro, 1, ipaId, isAutoRenew, isHuaWeiPhone);
    }
    
    /**
     * Single place that writes the argument keys. initData reads the same string keys, so a
     * renamed key must change in both places, or the field comes back as null, 0 or false.
     */
    private static DialogPay createInstance(int payType, String productId, String price, String productName, String productIntro, int count, String ipaId, boolean isAutoRenew, boolean isHuaWeiPhone) {
        Bundle args = new Bundle();
        args.putInt("payType", payType);
        args.putString("productId", productId);
        args.putString("price", price);
        args.putString("productName", productName);
        args.putString("productIntro", productIntro);
        args.putInt("count", count);
        args.putString("ipaId", ipaId);
        args.putBoolean("isAutoRenew", isAutoRenew);
        args.putBoolean("isHuaWeiPhone", isHuaWeiPhone);
        DialogPay fragment = new DialogPay();
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Returns this so it can be chained after newInstance. The callback lives only in a field, not
     * in the arguments, so it is lost if the system recreates the fragment.
     */
    public DialogPay setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
        return this;
    }
    
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this dialog as the view and injects it, which fills the
        // @Inject loadingDialog field.
        PayDialogComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.BOTTOM);
    }
    
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_common_pay, container, false);
    }
    
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Touches the bound widgets, so it must run after binding. Reading getArguments() without
        // a null check relies on the dialog having been built by createInstance.
        payType = getArguments().getInt("payType");
        productId = getArguments().getString("productId");
        price = getArguments().getString("price");
        productName = getArguments().getString("productName");
        productIntro = getArguments().getString("productIntro");
        // Falls back to 1 when the key is absent, though createInstance always writes it.
        count = getArguments().getInt("count", 1);
        ipaId = getArguments().getString("ipaId");
        autoRenew = getArguments().getBoolean("isAutoRenew");
        huaweiPhone = getArguments().getBoolean("isHuaWeiPhone");
        // These listeners keep the two radio buttons opposite each other; onDestroyView detaches
        // them again.
        btnPayWechat.setOnCheckedChangeListener(this);
        btnPayAli.setOnCheckedChangeListener(this);
        // The same formatted unit price fills both the large and the small price label; the count
        // is not multiplied in.
        tvProductPrice.setText(StringUtils.formatPrice(price));
        tvProductName.setText(productName);
        tvProductPriceSmall.setText(StringUtils.formatPrice(price));
        // On Huawei devices a fixed pay-type label replaces the WeChat/Alipay chooser, matching
        // the branch taken in onClick.
        tvProductPayType.setVisibility(huaweiPhone ? View.VISIBLE : View.GONE);
        layoutPayType.setVisibility(huaweiPhone ? View.GONE : View.VISIBLE);
    }
    
    @OnClick(R.id.btn_submit)
    @Override
    public void onClick(View v) {
        //华为设备使用华为内购
        if (huaweiPhone) {
            // The Huawei order ignores the radio buttons and the count, and sends the auto-renew
            // flag instead.
            presenter.createOrderWithFlag(payType, productId, autoRenew);
            return;
        }
        
        // Anything other than WeChat being checked, including neither button checked, falls
        // through to Alipay.
        if (btnPayWechat.isChecked()) {
            //微信支付
            presenter.createOrder(payType, productId, count);
        } else {
            //支付宝支付
            presenter.createOrderForBuy(payType, productId, count);
        }
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.setChecked(isChecked);
        // Example: tapping WeChat while Alipay is on gives isChecked true, so Alipay is set false.
        // That fires this method for Alipay with false, which sets WeChat true; WeChat already has
        // that state, so no further change event fires and the recursion stops.
        if (buttonView == btnPayWechat) {
            btnPayAli.setChecked(!isChecked);
        } else if (buttonView == btnPayAli) {
            btnPayWechat.setChecked(!isChecked);
        }
    }
    
    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }
    
    
    @Override
    public void wechatPay(OrderResponse response) {
        // The held context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        // Only the prepay id comes from the server response; the other builder values are
        // constants in this method.
        WeChatPay weChatPay = new WeChatPay.Builder().activity(activity)
                .appId("YOUR_WECHAT_APP_ID")
                .partnerId("YOUR_WECHAT_PARTNER_ID")
                .prepayId(response.getPrepayId())
                .signKey("YOUR_WECHAT_API_KEY")
                .build();
        // Each of the three outcomes reports to payCallback if one is set, then closes.
        // dismissAllowingStateLoss lets the close go through even if the SDK returns after the
        // host has saved its state.
        weChatPay.setCallback(new WeChatPayCallback() {
            @Override
            public void onSuccess(String outTradeNo, String msg) {
                timber.log.Timber.e(msg);
                if (payCallback != null) {
                    // Reports the server order id from the response, not the trade number the SDK
                    // passes in.
                    payCallback.onPaySuccess(response.getOrderId());
                }
                dismissAllowingStateLoss();
            }
            
            @Override
            public void onFailed(int code, String msg) {
                if (payCallback != null) {
                    payCallback.onPayFailed(msg);
                }
                dismissAllowingStateLoss();
            }
            
            @Override
            public void onCancel() {
                if (payCallback != null) {
                    payCallback.onPayCancel();
                }
                dismissAllowingStateLoss();
            }
        });
        // PayManager runs the payment; onDestroy releases it.
        PayManager.getInstance().pay(weChatPay);
    }
    
    @Override
    public void aliPay(OrderResponse response) {
        Activity activity = (Activity) context;
        // Every Alipay order parameter, including the signature, is taken from the server's pay
        // info, so nothing is signed on the client.
        OrderResponse.AliPayInfo aliPayInfo = response.getPayInfo();
        AliPay aliPay = new AliPay.Builder()
                .activity(activity)
                .appId(aliPayInfo.getApp_id())
                .method(aliPayInfo.getMethod())
                .signType(aliPayInfo.getSign_type())
                .timestamp(aliPayInfo.getTimestamp())
                .notifyUrl(aliPayInfo.getNotify_url())
                .bizContent(aliPayInfo.getBiz_content())
                .sign(aliPayInfo.getSign())
                .build();
        aliPay.setCallback(new AliPayCallback() {
            @Override
            public void onSuccess(String out_trade_no) {
                if (payCallback != null) {
                    payCallback.onPaySuccess(response.getOrderId());
                }
                dismissAllowingStateLoss();
            }
            
            @Override
            public void onDealing(String out_trade_no) {
                // A pending (dealing) result is reported to payCallback as success with the order
                // id, exactly as onSuccess does.
                if (payCallback != null) {
                    payCallback.onPaySuccess(response.getOrderId());
                }
                dismissAllowingStateLoss();
            }
            
            @Override
            public void onFailed(String outTradeNo, String msg) {
                if (payCallback != null) {
                    payCallback.onPayFailed(msg);
                }
                dismissAllowingStateLoss();
            }
            
            @Override
            public void onCancel() {
                if (payCallback != null) {
                    payCallback.onPayCancel();
                }
                dismissAllowingStateLoss();
            }
        });
        PayManager.getInstance().pay(aliPay);
    }
    
    @Override
    public void huaweiPay(OrderResponse response) {
        // HMS price type 2 is used for an auto-renewing subscription and 0 otherwise. The product
        // id sent is the Huawei ipaId, not productId.
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setPriceType(autoRenew?2:0);
        req.setProductId(ipaId);
        // The server order id travels as the developer payload so the purchase can be matched back
        // to that order.
        req.setDeveloperPayload(response.getOrderId());
        // createPurchaseIntent only prepares the purchase. Its result goes to
        // payCallback.onHuaweiPurchaseIntent, which has to start the actual payment screen from
        // it.
        Task<PurchaseIntentResult> task = Iap.getIapClient(context).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                if (payCallback != null) {
                    payCallback.onHuaweiPurchaseIntent(result);
                }
                dismissAllowingStateLoss();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    iapApiException.getStatus();
                    iapApiException.getStatusCode();
                }
                showMessage(getResources().getString(R.string.error));
            }
        });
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
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the listeners and callback detached, a payment result arriving after this point
        // finds payCallback null and only dismisses.
        btnPayWechat.setOnCheckedChangeListener(null);
        btnPayAli.setOnCheckedChangeListener(null);
        payCallback = null;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The spinner may still be up if the flow ended without hideLoading, so it is closed
        // before the reference is dropped.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        // Releases the shared PayManager once this dialog is gone.
        PayManager.getInstance().release();
    }
}
