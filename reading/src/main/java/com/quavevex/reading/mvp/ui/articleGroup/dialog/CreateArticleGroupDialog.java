/*
 * Bottom dialog that creates a new article group from a typed name and, if it was given an article
 * id, then adds that article to the new group. Finish calls presenter.createArticleGroup, and the
 * presenter's addToGroup callback carries the new group's id. From there the dialog either adds
 * the article, ending in showAddSuccess, which opens the success dialog, or, with no article id,
 * tells the optional action listener to reload and closes. Loading and errors come back through
 * the shared UserArticleGroupView methods.
 */
package com.quavevex.reading.mvp.ui.articleGroup.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.util.ViewMetrics;
import com.quavevex.reading.di.component.CreateArticleGroupDialogComponent;
import com.quavevex.reading.mvp.contract.UserArticleGroupContract;
import com.quavevex.reading.mvp.presenter.UserArticleGroupPresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import javax.inject.Inject;

public class CreateArticleGroupDialog extends BaseDialog<UserArticleGroupPresenter>
        implements View.OnClickListener, UserArticleGroupContract.UserArticleGroupView {

    @BindView(R.id.edt_resource_name)
    EditText edtResourceName;
    @Inject
    QMUITipDialog tipDialog;

    /**
     * Null or empty when opened from the group list alone; otherwise one id or a comma-joined list
     * passed from ArticleGroupListDialog.
     */
    private String articleId;

    public static CreateArticleGroupDialog newInstance(String articleId) {
        Bundle bundle = new Bundle();
        bundle.putString("articleId", articleId);
        CreateArticleGroupDialog dialog = new CreateArticleGroupDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /** Told (with a reload message) when a group was created without an article to add. */
    private com.quavevex.reading.app.dialog.DialogActionListener actionListener;

    /**
     * Chainable. The listener lives only on this instance, not in the arguments, so a recreated
     * dialog has none.
     */
    public CreateArticleGroupDialog setActionListener(com.quavevex.reading.app.dialog.DialogActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        CreateArticleGroupDialogComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 65% of the screen height, truncated by the cast: 1920 px gives 1248; never wider than the screen.
        setWidth(Math.min((int) (ViewMetrics.getScreenHeight() * 0.65f),
                getResources().getDisplayMetrics().widthPixels));
        setGravity(Gravity.BOTTOM);
        // Taps outside are not meant to close it; the cancel button dismisses.
        setOutsideCancelable(false);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_article_group_cerate, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this).init();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        articleId = getArguments().getString("articleId");
    }

    @OnClick(value = {R.id.btn_cancel, R.id.btn_finish})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // 关闭当前页面
                dismiss();
                break;
            case R.id.btn_finish:
                // 新建组，创建成功后再添加文章到新组中
                String groupName = edtResourceName.getText().toString();
                // An empty name sends nothing and shows nothing; a name made only of spaces still
                // counts.
                if (!TextUtils.isEmpty(groupName)) {
                    presenter.createArticleGroup(groupName);
                }
                break;
        }
    }

    @Override
    public Context getViewContext() {
        return this.context;
    }

    /**
     * Second step after creation: groupId is the id of the group just made.
     */
    @Override
    public void addToGroup(String groupId) {
        // TextUtils.isEmpty covers both a null id and an empty one.
        if (TextUtils.isEmpty(articleId)) {
            // Created from the group list: there is no article to add, the list reloads.
            if (actionListener != null) {
                actionListener.onAction(com.quavevex.reading.app.util.ArgsUtil.reloadMessage());
            }
            // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss();
            return;
        }
        // The result of the add arrives in showAddSuccess, or in showError.
        presenter.addToArticleGroup(groupId, articleId);
    }

    @Override
    public void showAddSuccess(String resourceId, String articleId) {
        // The success dialog is shown before this one closes.
        AddArticleToGroupSuccessDialog.newInstance(resourceId, articleId).show(getFragmentManager());
        dismissAllowingStateLoss();
    }

    @Override
    public void showError(String message) {
        com.jess.arms.c.a_2.d(context, message);
    }

    @Override
    public void showLoading() {
        tipDialog.show();
    }

    @Override
    public void hideLoading() {
        tipDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = null;
    }

    @Override
    public void showMessage(@NonNull String message) {
    }
}
