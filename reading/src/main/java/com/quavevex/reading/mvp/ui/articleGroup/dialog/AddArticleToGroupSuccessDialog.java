/*
 * Shows a bottom-anchored confirmation after an article has been added to a group, with one
 * action: opening a comment dialog for that same group and article. The group (resource) id and
 * article id travel through the fragment arguments set by newInstance and are read back in
 * initData. Pressing the comment button hands both ids to CommentArticleDialog and closes this
 * dialog.
 */
package com.quavevex.reading.mvp.ui.articleGroup.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.util.ViewMetrics;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import javax.inject.Inject;

public class AddArticleToGroupSuccessDialog extends BaseDialog implements View.OnClickListener {

    private String resourceId;
    private String articleId;

    @Inject
    QMUITipDialog tipDialog;

    /**
     * The ids go through the arguments Bundle rather than fields so they survive the fragment
     * being recreated; the keys must match the ones read in initData.
     */
    public static AddArticleToGroupSuccessDialog newInstance(String resourceId, String articleId) {
        Bundle args = new Bundle();
        args.putString("resourceId", resourceId);
        args.putString("articleId", articleId);
        AddArticleToGroupSuccessDialog fragment = new AddArticleToGroupSuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 65% of the screen height, truncated by the cast: 1920 px gives 1248; never wider than the screen.
        setWidth(Math.min((int) (ViewMetrics.getScreenHeight() * 0.65f),
                getResources().getDisplayMetrics().widthPixels));
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_article_group_add_article_success, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Either id is null here if newInstance was given null; both are forwarded unchanged to
        // the comment dialog.
        resourceId = getArguments().getString("resourceId");
        articleId = getArguments().getString("articleId");
    }


    @OnClick(R.id.btn_comment_article)
    @Override
    public void onClick(View v) {
        // Only btn_comment_article is bound to this handler, so the id check just keeps other
        // callers from opening the comment dialog.
        if (v.getId() == R.id.btn_comment_article) {
            // 评论文章
            CommentArticleDialog.newInstance(resourceId, articleId).show(getFragmentManager());
            // The comment dialog is shown first, from this dialog's fragment manager, and only
            // then is this one dismissed.
            dismiss();

        }
    }
}
