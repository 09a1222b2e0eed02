/*
 * Lets the user choose a category for a UserStore passed in the intent. Tapping the category row
 * opens a radio-group dialog; the choice is kept in categoryId and its name is shown. Next
 * requires a choice, writes it into the store, passes the store to StoreCoverActivity and finishes
 * this screen.
 */
package com.galleza.hulu.store.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.dialog.DialogRadioGroup;
import com.galleza.hulu.common.dialog.listener.DialogSimpleListener;
import com.galleza.hulu.entity.store.Category;
import com.galleza.hulu.entity.store.UserStore;
import com.galleza.hulu.util.ToastUtils;

public class StoreCategoryActivity extends BaseActivity implements View.OnClickListener {

    //小站信息
    private UserStore store;
    //分类ID
    private String categoryId;
    @BindView(R.id.root_store_category)
    View rootStoreCategory;
    @BindView(R.id.iv_store_category_cover)
    SimpleDraweeView ivStoreCategoryCover;
    @BindView(R.id.tv_store_category)
    TextView tvStoreCategory;
    @BindView(R.id.v_store_category)
    View vStoreCategory;

    /**
     * The store travels as the parcelable extra "userStore", which initData reads back.
     */
    public static void start(Context context, UserStore store) {
        Intent intent = new Intent(context, StoreCategoryActivity.class);
        intent.putExtra("userStore", store);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // store is null when the extra is missing.
        store = getIntent().getParcelableExtra("userStore");
        if (store == null) return;
    }

    @Override
    protected void setupStatusBar(Bundle savedState) {
        setLightStatusBar(true);
    }

    /**
     * Nothing to fetch; all data comes from the intent and the dialog.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_category;
    }

    @OnClick({R.id.close, R.id.v_store_category, R.id.btn_store_category_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            //显示分类弹窗
            case R.id.v_store_category:
                DialogRadioGroup.newInstance()
                        .setListener(new DialogSimpleListener<Category>() {
                            @Override
                            public void onViewClickWithData(View view, Category data) {
                                super.onViewClickWithData(view, data);
                                // Each new choice overwrites the previous id and label.
                                categoryId = data.getResourceId();
                                tvStoreCategory.setText(data.getResourceName());
                            }
                        })
                        .setDimAmount(0.3f)
                        .setShowBottom(true)
                        .show(getSupportFragmentManager());
                break;
            //下一步
            case R.id.btn_store_category_next:
                submitCategory(categoryId);
                break;
            default:
                break;
        }
    }

    private void submitCategory(String categoryId) {
        // Empty until a category is chosen in the dialog; until then Next only shows a toast and
        // stays on this screen.
        if (TextUtils.isEmpty(categoryId)) {
            ToastUtils.show("请选择小站标签");
            return;
        }
        // The chosen id is written into the store before it is handed on, and finishing removes
        // this step from the back stack.
        store.setCategoryId(categoryId);
        StoreCoverActivity.start(this, store);
        finish();
    }
}
