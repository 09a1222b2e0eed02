/*
 * Lets a logged-in user add a resource to one of their stores. start checks login and store
 * ownership, falls back to the user's first store when no store id is given, and launches with
 * storeId, resourceType and resourceId extras. initData reads those extras back, and loadData
 * fetches the resource's stock details through ResourceRepository and binds the cover, author,
 * title and prices. The submit button posts addStoreResource; a response with a result object sets
 * RESULT_OK with the isStock and storeResourceId extras and opens a share dialog. Callers read
 * that result with getIsStock and getStoreResourceId.
 */
package com.galleza.hulu.store.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.api.ApiClient;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.callback.JsonCallback;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.data.ResourceRepository;
import com.galleza.hulu.common.dialog.DialogShareGoods;
import com.galleza.hulu.entity.account.SimplePublisher;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.mamage.ResourceStock;
import com.galleza.hulu.lib.utils.SnackbarBuilder;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.util.ToastUtils;
import com.yi2580.roundview.EnabledTextView;

public class ResourceStockActivity extends BaseActivity {

    private String storeId;
    private String resourceId;
    private int resourceType;

    /**
     * Null until loadResource succeeds; bindResource, addResourceToStore and showShareDialog all
     * return early while it is null.
     */
    private ResourceStock resource;

    /**
     * Key and value written to the result intent only after a successful addStoreResource.
     */
    public static final String EXTRA_IS_STOCK = "isStock";
    public static final String EXTRA_STORE_RESOURCE_ID = "storeResourceId";

    /**
     * Request code used when start is called from an Activity; the caller matches it in
     * onActivityResult.
     */
    public static final int REQUEST_RESOURCE_STOCK = 321;

    @BindView(R.id.root_resource_stock)
    CoordinatorLayout rootResourceStock;
    @BindView(R.id.iv_main_cover)
    SimpleDraweeView ivMainCover;
    @BindView(R.id.iv_main_media_header)
    SimpleDraweeView ivMainMediaHeader;
    @BindView(R.id.tv_main_media_name)
    TextView tvMainMediaName;
    @BindView(R.id.tv_main_media_intro)
    TextView tvMainMediaIntro;
    @BindView(R.id.tv_main_resources_title)
    TextView tvMainResourcesTitle;
    @BindView(R.id.tv_main_resource_describe)
    TextView tvMainResourceDescribe;
    @BindView(R.id.tv_stock_price_low)
    TextView tvStockPriceLow;
    @BindView(R.id.tv_stock_price_scope)
    TextView tvStockPriceScope;
    @BindView(R.id.tv_stock_sell_price)
    BhTextView tvStockSellPrice;
    @BindView(R.id.tv_stock_income)
    TextView tvStockIncome;
    @BindView(R.id.tv_stock_submit)
    EnabledTextView tvStockSubmit;

    /**
     * Passes an empty store id, which makes the overload below pick the user's first store.
     */
    public static void start(Context context, int resourceType, String resourceId) {
        start(context, "", resourceType, resourceId);
    }

    public static void start(final Context context, String storeId, int resourceType, String resourceId) {
        // If checkLogin returns false, nothing is launched.
        if (!UserManager.getInstance().checkLogin(context)) {
            return;
        }
        // With no store id and no stores, a dialog offers to create one through StoreStartActivity
        // instead of opening this screen.
        if (TextUtils.isEmpty(storeId) && UserManager.getInstance().getStoreCount() == 0) {
            new AlertDialog.Builder(context)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            StoreStartActivity.start(context);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setMessage("您还没有小站，创建一个吧！")
                    .create()
                    .show();
            return;
        }
        if (TextUtils.isEmpty(storeId) && UserManager.getInstance().getStoreCount() != 0) {
            // Falls back to the first store in the user's list, e.g. stores [A, B] give A's
            // resourceId.
            storeId = UserManager.getInstance().getUser().getStores().get(0).getResourceId();
        }
        // Still no store id, or no resource id: nothing is launched.
        if (TextUtils.isEmpty(storeId) || TextUtils.isEmpty(resourceId)) return;
        Intent intent = new Intent(context, ResourceStockActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("resourceType", resourceType);
        intent.putExtra("resourceId", resourceId);
        // From an Activity the screen is started for a result with REQUEST_RESOURCE_STOCK. Any
        // other context starts it in a new task, with no result returned.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_RESOURCE_STOCK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Returns false when the extra is absent.
     */
    public static boolean getIsStock(@NonNull Intent data) {
        return data.getBooleanExtra(EXTRA_IS_STOCK, false);
    }

    /**
     * Returns null when the extra is absent.
     */
    public static String getStoreResourceId(@NonNull Intent data) {
        return data.getStringExtra(EXTRA_STORE_RESOURCE_ID);
    }

    @Override
    protected void initData() {
        storeId = getIntent().getStringExtra("storeId");
        resourceId = getIntent().getStringExtra("resourceId");
        resourceType = getIntent().getIntExtra("resourceType", -1);
        // Any missing extra closes the screen; -1 is the default that marks an absent
        // resourceType.
        if (TextUtils.isEmpty(storeId) || TextUtils.isEmpty(resourceId) || resourceType == -1) {
            finish();
        }
    }

    @Override
    protected void setupStatusBar(Bundle savedState) {
        setLightStatusBar(true);
    }

    @Override
    protected void loadData() {
        loadResource();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_stock;
    }

    @OnClick({R.id.close, R.id.tv_stock_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.tv_stock_submit:
                addResourceToStore();
                break;
            default:
                break;
        }
    }

    /**
     * Assumes getAuthor() is non-null once a resource is loaded.
     */
    private void bindResource() {
        if (resource == null) return;
        ivMainCover.setImageURI(resource.getSmallCoverImage());
        ivMainMediaHeader.setImageURI(resource.getAuthor().getDisplayImage());
        tvMainMediaName.setText(resource.getAuthor().getUsername());
        tvMainMediaIntro.setText(resource.getAuthor().getIntro());
        tvMainResourcesTitle.setText(resource.getResourceName());
        tvMainResourceDescribe.setText(resource.getSubTitle());
        // Prices are shown as the yuan sign followed by the raw value, with no formatting.
        tvStockPriceLow.setText("￥" + resource.getLowPrice());
        tvStockSellPrice.setText("￥" + resource.getPrice());
        // E.g. income 12.5 gives "利润 ￥12.5"; the span over characters 0 to 2 colours only the
        // two-character label #262626, and the amount keeps the TextView's own colour.
        SpannableString sp = new SpannableString("利润 ￥" + resource.getIncome());
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#262626"));
        sp.setSpan(color, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvStockIncome.setText(sp);
    }

    private void loadResource() {
        // Submit is disabled when loading starts and on error and enabled only on success, so it
        // cannot fire before resource is set.
        ResourceRepository.loadResourceStock(resourceType, resourceId, new ApiCallback<ResourceStock>() {
            @Override
            public void onStart() {
                showDialog("");
                tvStockSubmit.setEnabled(false);
            }

            @Override
            public void onSuccess(ResourceStock data) {
                dismissDialog();
                tvStockSubmit.setEnabled(true);
                resource = data;
                bindResource();
            }

            @Override
            public void onError(ErrorMessage error) {
                dismissDialog();
                tvStockSubmit.setEnabled(false);
                // The indefinite snackbar stays until tapped, and its action calls loadResource
                // again, which reruns the whole start, success or error cycle.
                SnackbarBuilder.make(rootResourceStock)
                        .setDuration(Snackbar.LENGTH_INDEFINITE)
                        .setText("加载失败，请重试")
                        .setAction("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadResource();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Sends storeId, resourceId and resourceType as named parameters taken from the launch extras.
     */
    private void addResourceToStore() {
        if (resource == null) return;
        ApiClient.getInstance()
                .request("addStoreResource")
                .param("storeId", storeId)
                .param("resourceId", resourceId)
                .param("resourceType", resourceType)
                .callback(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The result intent is set and the share dialog opens only when the
                        // response has a "result" object; otherwise success has no visible effect.
                        if (data != null && data.containsKey("result")) {
                            // The storeResourceId comes from the result object and is used for
                            // both the result intent and the share dialog.
                            String storeResourceId = data.getJSONObject("result").getString("storeResourceId");
                            // The result is only recorded here; the caller receives it when this
                            // activity finishes.
                            setResult(RESULT_OK, new Intent().putExtra(EXTRA_IS_STOCK, true)
                                    .putExtra(EXTRA_STORE_RESOURCE_ID, storeResourceId));
                            showShareDialog(storeResourceId);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // A null error shows nothing.
                        if (error != null) {
                            ToastUtils.show(error.getMessage());
                        }
                    }
                })
                .send();
    }

    /**
     * Combines resource fields with its publisher's store fields; getPublisher() is assumed
     * non-null.
     */
    private void showShareDialog(String storeResourceId) {
        if (resource == null) return;
        SimplePublisher publisher = resource.getPublisher();
        DialogShareGoods.newInstance(storeResourceId,
                resource.getResourceId(),
                resource.getResourceName(),
                resource.getSubTitle(),
                resource.getCoverImage(),
                publisher.getStoreId(),
                publisher.getStoreName(),
                publisher.getDisplayImage(),
                publisher.getIsFollow(),
                resource.getWebUrl())
                .setShowBottom(true)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }
}
