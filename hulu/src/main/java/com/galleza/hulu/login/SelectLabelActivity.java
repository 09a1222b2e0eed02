/*
 * Shows the loaded categories as selectable labels and records which ones the user picks. The
 * presenter loads categories in initData, and the adapter is created only once a List arrives.
 * Item clicks toggle membership in selectedLabels along with the view's selected state, and
 * convert re-applies that state whenever a row is rebound. The selection is written to
 * LabelPreferences on every pause, and destroying the activity sets IS_SELECT_LABEL to true.
 * Submit and the back key both open MainActivity and finish.
 */
package com.galleza.hulu.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.DataCallback;
import com.galleza.hulu.common.PreferenceUtils;
import com.galleza.hulu.entity.store.Category;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.login.adapter.LabelAdapter;
import com.galleza.hulu.login.helper.ActivityTracker;
import com.galleza.hulu.login.util.LabelPreferences;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.hulu.store.presenter.CategoryPresenter;
import com.galleza.hulu.store.presenter.CategoryPresenterImpl;
import com.yi2580.roundview.RoundRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectLabelActivity extends BaseActivity {

    public static final String SELECT_LABEL = "selectLabel";
    public static final String IS_SELECT_LABEL = "isSelectLabel";

    @BindView(R.id.rv_select_label)
    RecyclerView rvSelectLabel;
    @BindView(R.id.tv_select_label_login)
    BhTextView tvSelectLabelLogin;
    @BindView(R.id.tv_select_label_register)
    BhTextView tvSelectLabelRegister;
    @BindView(R.id.rl_select_label_submit)
    RoundRelativeLayout rlSelectLabelSubmit;
    private CategoryPresenter categoryPresenter;
    private LabelAdapter labelAdapter;
    private List<Category> labels;

    /**
     * Lookups use contains and remove, so Category equality decides whether a tap selects or
     * deselects a label.
     */
    private List<Category> selectedLabels;

    /**
     * Opens MainActivity, not this screen.
     */
    public static void start(Context context) {
        MainActivity.start(context);
    }

    @Override
    protected void initInjector() {
        ActivityTracker.addActivity(this);
        categoryPresenter = new CategoryPresenterImpl();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setLightStatusBar(true);
        selectedLabels = new ArrayList<>();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        rvSelectLabel.setLayoutManager(flexboxLayoutManager);
        // Toggles a label: if the item is already in selectedLabels it is deselected and removed,
        // otherwise it is selected and added. Tapping one label twice therefore leaves the list as
        // it was.
        rvSelectLabel.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (selectedLabels.contains(labelAdapter.getItem(i))) {
                    view.setSelected(false);
                    selectedLabels.remove(labelAdapter.getItem(i));
                } else {
                    view.setSelected(true);
                    selectedLabels.add(labelAdapter.getItem(i));
                }
            }
        });
    }

    @Override
    protected void initData() {
        categoryPresenter.loadCategories(new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                // Only a List result builds the adapter; any other result leaves the list without
                // an adapter.
                if (data instanceof List) {
                    labels = (List<Category>) data;
                    labelAdapter = new LabelAdapter(labels) {
                        @Override
                        protected void convert(BaseViewHolder helper, Category item) {
                            // Recycled rows keep their old selected state, so each bind sets it
                            // again from selectedLabels.
                            super.convert(helper, item);
                            helper.getView(R.id.tv_select_label_item).setSelected(selectedLabels.contains(item));
                        }
                    };
                    rvSelectLabel.setAdapter(labelAdapter);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_label;
    }

    @OnClick({R.id.tv_select_label_login, R.id.tv_select_label_register, R.id.rl_select_label_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_label_login:
                LoginHelper.toLogin(this);
                break;
            case R.id.tv_select_label_register:
                PhoneRegistActivity.start(this);
                break;
            case R.id.rl_select_label_submit:
                // Submit only navigates; the selection is saved by onPause as this activity
                // leaves.
                MainActivity.start(this);
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including when the user moves to the login or register screen, so
        // the saved labels reflect the latest toggles.
        LabelPreferences.saveLabels(selectedLabels);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity and finishes rather than just closing. The method returns false
        // for every key and never calls the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //此处为在点击返回键的时候进行的操作
            MainActivity.start(this);
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set on every destroy, however the screen was left, so the flag means the screen was
        // shown, not that any labels were picked.
        PreferenceUtils.getInstance().putBoolean(IS_SELECT_LABEL, true);
        ActivityTracker.removeActivity((Activity) this);
    }
}
