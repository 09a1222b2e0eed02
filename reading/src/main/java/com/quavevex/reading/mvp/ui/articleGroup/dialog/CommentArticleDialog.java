/*
 * Bottom dialog where the user types a comment and submits it for an article, optionally tied to a
 * group (resource) id. The ids come from fragment arguments set by either factory. Submit hands
 * them, with the text, to UserArticleCommentPresenter, which reports back through showLoading,
 * hideLoading, showCommentSuccess or showError. ImmersionBar positions the layout's toolbar below
 * the status bar.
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
import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.util.ViewMetrics;
import com.quavevex.reading.di.component.CommentArticleDialogComponent;
import com.quavevex.reading.mvp.contract.UserArticleCommentContract;
import com.quavevex.reading.mvp.presenter.UserArticleCommentPresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import javax.inject.Inject;

public class CommentArticleDialog extends BaseDialog<UserArticleCommentPresenter>
        implements View.OnClickListener, UserArticleCommentContract.UserArticleCommentView {

    @BindView(R.id.edt_resource_comment)
    EditText edtResourceComment;
    @Inject
    QMUITipDialog tipDialog;

    private String resourceId;
    private String articleId;

    /**
     * For an article outside any group, the resource id is passed as an empty string rather than
     * null.
     */
    public static CommentArticleDialog newInstanceForArticle(String articleId) {
        return newInstance("", articleId);
    }

    /**
     * The keys must match the ones read in initData.
     */
    public static CommentArticleDialog newInstance(String resourceId, String articleId) {
        Bundle bundle = new Bundle();
        bundle.putString("resourceId", resourceId);
        bundle.putString("articleId", articleId);
        CommentArticleDialog dialog = new CommentArticleDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        CommentArticleDialogComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen height minus the tab_bar_publisher dimension: 1920 px less 144 gives 1776; never wider than the screen.
        setWidth(Math.min(ViewMetrics.getScreenHeight() - getResources().getDimensionPixelSize(R.dimen.tab_bar_publisher),
                getResources().getDisplayMetrics().widthPixels));
        setGravity(Gravity.BOTTOM);
        // Taps outside are not meant to close it; the cancel button dismisses.
        setOutsideCancelable(false);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_article_comment, container, false);
        // The toolbar gets its status-bar top margin on the freshly inflated view, before that
        // view is returned.
        ImmersionBar.setTitleBarMarginTop(this, view.findViewById(R.id.toolbar));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts ImmersionBar for this dialog once its view exists.
        ImmersionBar.with(this).init();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        resourceId = getArguments().getString("resourceId");
        articleId = getArguments().getString("articleId");
    }

    @OnClick(value = {R.id.btn_cancel, R.id.btn_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // 关闭当前页面
                dismiss();
                break;
            case R.id.btn_submit:
                // 发表评论
                String content = edtResourceComment.getText().toString();
                // Empty text is ignored with no message. The text is not trimmed, so spaces alone
                // are still submitted.
                if (!TextUtils.isEmpty(content)) {
                    presenter.submitComment(resourceId,articleId, content);
                }
                break;
        }
    }

    @Override
    public Context getViewContext() {
        return this.context;
    }

    @Override
    public void showCommentSuccess() {
        // On success a toast is shown and the dialog closes, and the typed text is discarded with
        // it.
        CommonToast.makeText(context, 1).show();
        dismiss();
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
        // The tip dialog is closed if a pending request still shows it, so it does not outlive
        // this dialog.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = null;
    }

    @Override
    public void showMessage(@NonNull String message) {
    }
}
