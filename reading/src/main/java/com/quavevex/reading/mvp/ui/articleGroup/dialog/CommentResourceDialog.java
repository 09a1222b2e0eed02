/*
 * A bottom-anchored dialog collects comment text and passes it to the presenter. The static
 * factories store resourceId, resourceType and articleId as arguments, initData copies them into
 * fields, and the submit click uses them to choose between two presenter calls. The presenter
 * reports back through showLoading, hideLoading, showCommentMessage and onCommentSuccess, and the
 * last of these notifies the callback and closes the dialog. setupFragmentComponent builds
 * CommentComponent, which injects this dialog and supplies loadingDialog.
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
import com.quavevex.reading.app.dialog.DialogActionListener;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.app.util.ViewMetrics;
import com.quavevex.reading.di.component.CommentComponent;
import com.quavevex.reading.mvp.contract.CommentContract;
import com.quavevex.reading.mvp.presenter.ResourceCommentPresenter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import javax.inject.Inject;

public class CommentResourceDialog extends BaseDialog<ResourceCommentPresenter> implements View.OnClickListener,
        CommentContract.CommentView {

    public static CommentResourceDialog newInstance(String articleId) {
        // Passes an empty resourceId and resource type 0.
        return newInstanceForArticle("", articleId);
    }

    /**
     * Resource type is always 0 here, so article comments never carry a type. Submit still goes to
     * submitComment whenever articleId is non-empty.
     */
    public static CommentResourceDialog newInstanceForArticle(String resourceId, String articleId) {
        return newInstanceWithArgs(resourceId, 0, articleId);
    }

    public static CommentResourceDialog newInstanceForType(String resourceId, int resource_type) {
        // An empty articleId makes a submit post to the resource rather than to an article.
        return newInstanceWithArgs(resourceId, resource_type, "");
    }

    /**
     * These argument keys must match the ones initData reads. A null articleId counts as empty
     * under TextUtils.isEmpty, so it selects the resource path just as "" does.
     */
    public static CommentResourceDialog newInstanceWithArgs(String resourceId, int resource_type, String articleId) {
        Bundle bundle = new Bundle();
        bundle.putString("resourceId", resourceId);
        bundle.putInt("resourceType", resource_type);
        bundle.putString("articleId", articleId);
        CommentResourceDialog dialog = new CommentResourceDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @BindView(R.id.edt_resource_comment)
    EditText edtResourceComment;

    @Inject
    QMUITipDialog loadingDialog;

    private String resourceId;
    private int resourceType;
    private String articleId;

    private DialogActionListener callback;

    /**
     * Returns this so it can be chained before show. The callback is optional, and
     * onCommentSuccess checks it for null.
     */
    public CommentResourceDialog setCallback(DialogActionListener listener) {
        this.callback = listener;
        return this;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        CommentComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Height leaves room for the status bar and the tab_bar_publisher dimension. The dialog
        // sits at the bottom and ignores outside taps.
        setHeight(ViewMetrics.getScreenHeight() - ImmersionBar.getStatusBarHeight(this) - getResources().getDimensionPixelSize(R.dimen.tab_bar_publisher));
        setGravity(Gravity.BOTTOM);
        setOutsideCancelable(false);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_resource_comment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments() is set only by the factory methods, so a dialog built with the plain
        // constructor has no arguments here and fails when reading them.
        resourceId = getArguments().getString("resourceId");
        resourceType = getArguments().getInt("resourceType");
        articleId = getArguments().getString("articleId");
    }

    @Override
    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_submit:
                // The text is sent exactly as typed. Nothing trims it.
                String comment = edtResourceComment.getText().toString();
                // Empty text does nothing. Text made only of spaces is not empty here and is still
                // sent.
                if (TextUtils.isEmpty(comment)) {
                    return;
                } else {
                    // With no articleId, the comment is posted against the resource and its type.
                    // Otherwise it goes to the article within the resource.
                    if (TextUtils.isEmpty(articleId)) {
                        mPresenter.loadComments(resourceId, resourceType, comment);
                    } else {
                        // For example, newInstance("a1") stores resourceId "" and articleId "a1",
                        // so submit calls submitComment("", "a1", text).
                        mPresenter.submitComment(resourceId, articleId, comment);
                    }
                }
                break;
        }
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    /**
     * Messages routed here are dropped. showCommentMessage is the method that actually displays
     * text.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onCommentSuccess() {
        // Listeners are told of the change before the toast shows and the dialog closes.
        if (callback != null)
            callback.onAction(ArgsUtil.createChangedMessage());
        CommonToast.makeText(mContext, 2).show();
        dismiss();
    }

    @Override
    public void showCommentMessage(String message) {
        // Presenter messages reach the user through this call, with the dialog's context.
        com.jess.arms.c.a_2.d(mContext, message);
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
    public void onDestroy() {
        super.onDestroy();
        // A loading dialog still showing at destroy is closed before its reference is dropped.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        // Clearing the callback means a presenter result that arrives after destroy notifies no
        // one.
        this.loadingDialog = null;
        this.callback = null;
    }
}
