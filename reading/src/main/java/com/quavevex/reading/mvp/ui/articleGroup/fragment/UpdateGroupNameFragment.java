/*
 * Edits a group's name in a single field and hands the saved name back to the screen that opened
 * it with startForResult. initData fills the field from the arguments and opens the keyboard. Save
 * sends non-empty text to presenter.renameGroup, and onNameSaved returns that name under the
 * "resourceName" key and pops this screen. It shares the presenter and view contract with the info
 * screen, so contract members it does not need return null or do nothing.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.UpdateGroupNameComponent;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.mvp.contract.ArticleGroupContract;
import com.quavevex.reading.mvp.presenter.UserArticleGroupUpdatePresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

/**
 * Description: 修改专刊名称
 */
public class UpdateGroupNameFragment extends BaseFragment2<UserArticleGroupUpdatePresenter>
        implements ArticleGroupContract.UserArticleGroupView {

    @BindView(R.id.edt_resource_name)
    EditText edtResourceName;
    /**
     * Shown and hidden by the presenter through showLoading and hideLoading while the rename runs.
     */
    @Inject
    QMUITipDialog loadingDialog;

    /**
     * Both are copied from the arguments in initData. Only resourceId is used afterwards, as the
     * target of renameGroup.
     */
    private String resourceId;
    private String resourceName;

    /**
     * The keys must match the ones initData reads. The type is not passed, because renameGroup
     * takes only the id and the name.
     */
    public static UpdateGroupNameFragment newInstance(String resourceId, String resourceName) {
        Bundle args = new Bundle();
        args.putString("resourceId", resourceId);
        args.putString("resourceName", resourceName);
        UpdateGroupNameFragment fragment = new UpdateGroupNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        UpdateGroupNameComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With swipe back off, the only ways out are the close button, the system back key or a
        // successful save.
        setSwipeBackEnable(false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable keeps the name field above the keyboard that initData opens.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article_group_update_name, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments is read without a null check, so the fragment must come from newInstance.
        resourceId = getArguments().getString("resourceId");
        resourceName = getArguments().getString("resourceName");
        edtResourceName.setText(resourceName);
        // The keyboard opens at once so the name can be edited right away.
        showKeyboard(edtResourceName);
    }

    @OnClick({R.id.btn_toolbar_close, R.id.btn_toolbar_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_toolbar_save:
                // 修改名称
                String resourceName = edtResourceName.getText().toString();
                // An empty name is ignored without a message. A whitespace-only name passes,
                // because isEmpty checks only the length.
                if (!TextUtils.isEmpty(resourceName)) {
                    hideKeyboard();
                    // The local resourceName hides the field of the same name, and the field keeps
                    // the old name. The caller receives only the value the presenter passes to
                    // onNameSaved.
                    presenter.renameGroup(resourceId, resourceName);
                }
                break;

            case R.id.btn_toolbar_close:
                hideKeyboard();
                // Leaves without setting a result, so the caller keeps its current name.
                mActivity.onBackPressed();
                break;
        }
    }

    /**
     * Reads the key written in onNameSaved. UpdateGroupInfoFragment uses it for request code 201.
     */
    public static String getResourceName(@Nullable Bundle extras) {
        if (extras != null) {
            return extras.getString("resourceName");
        }
        return null;
    }

    @Override
    public Context getViewContext() {
        return this.context;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this.mActivity;
    }

    @Override
    public RxPermissions getRxPermissions() {
        // This screen requests no permissions, so it returns null.
        return null;
    }

    @Override
    public void onNameSaved(String resourceName) {
        Bundle result = new Bundle();
        result.putString("resourceName", resourceName);
        // Sets the result with RESULT_OK before popping, so the caller receives the new name.
        setFragmentResult(Activity.RESULT_OK, result);
        // The result is set before popBack so it is already in place when the caller's
        // onFragmentResult runs.
        popBack();
    }

    @Override
    public void showToast(String toast) {
        com.jess.arms.c.a_2.d(context, toast);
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
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the fragment if it is destroyed
        // in the middle of a rename.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
