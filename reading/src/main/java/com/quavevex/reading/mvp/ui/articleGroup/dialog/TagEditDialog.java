/*
 * A bottom dialog for editing one article's tags. It reads the article id and optional preset tags
 * from its arguments and asks the injected presenter for the available tags. It then keeps two
 * views in step, the editable tag panel and a flex-wrapped suggestion list, so that adding,
 * creating or removing a tag in either one updates both. On submit it gathers the panel's tags,
 * plus any typed but unconfirmed text, and passes them to the presenter to save, unless the input
 * is over its length limit. initData uses the injected adapter, layout manager and presenter, so
 * injection must already have run.
 */
package com.quavevex.reading.mvp.ui.articleGroup.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.util.ViewMetrics;
import com.quavevex.reading.di.component.ArticleTagEditComponent;
import com.quavevex.reading.mvp.contract.UserArticleTagEditContract;
import com.quavevex.reading.mvp.presenter.UserArticleTagEditPresenter;
import com.quavevex.reading.mvp.ui.articleGroup.adapter.TagEditListAdapter;
import com.quavevex.reading.widget.tag.FavTagPanel;
import com.quavevex.reading.widget.tag.TagFlowLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 标签编辑弹窗
 */
public class TagEditDialog extends BaseDialog<UserArticleTagEditPresenter> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, UserArticleTagEditContract.UserArticleTagEditView {

    /**
     * Shown and hidden by the presenter through showLoading and hideLoading, then dismissed and
     * cleared in onDestroy.
     */
    @Inject
    QMUITipDialog loadingDialog;
    @Inject
    TagEditListAdapter tagAdapter;
    @Inject
    FlexboxLayoutManager layoutManager;

    @BindView(R.id.bye)
    FavTagPanel tagPanel;
    @BindView(R.id.byh)
    TextView tvTagCount;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Written only by the panel's input-length callback; while it is true, submit saves nothing.
     */
    public boolean overMaxLength;
    private String articleId;

    /**
     * Null when the dialog was built through newInstanceForArticle, in which case the panel starts
     * empty.
     */
    private List<String> initialTags;

    /**
     * Passes null tags, so initData stores a null initialTags.
     */
    public static TagEditDialog newInstanceForArticle(String articleId) {
        return newInstance(articleId, null);
    }

    /**
     * The keys "articleId" and "tags" must match the ones read back in initData.
     */
    public static TagEditDialog newInstance(String articleId, ArrayList<String> tags) {
        Bundle fragmentArg = new Bundle ();
        fragmentArg.putString("articleId", articleId);
        fragmentArg.putStringArrayList("tags", tags);
        TagEditDialog fragment = new TagEditDialog();
        fragment.setArguments(fragmentArg);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        ArticleTagEditComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom-anchored dialog is shorter than the screen by the tab_bar_publisher
        // dimension, leaving that strip uncovered at the top; e.g. a 2000 px screen and a 150 px
        // dimension give 1850 px.
        setHeight(ViewMetrics.getScreenHeight() - getResources().getDimensionPixelSize(R.dimen.tab_bar_publisher));
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate (R.layout.fragment_dialog_article_tag_edit, container, false);
        // Adds a top margin to the toolbar so it sits below the status bar once ImmersionBar is
        // applied in onViewCreated.
        ImmersionBar.setTitleBarMarginTop(this, view.findViewById(R.id.toolbar));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this).init();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments() must be non-null, so the dialog has to be created through one of the
        // factory methods.
        articleId = bundle.getString("articleId");
        initialTags = bundle.getStringArrayList("tags");

        // The list and panel are wired before the load is requested, so showTags finds tagAdapter
        // already attached.
        setupViews();
        mPresenter.loadTags(articleId);
    }

    private void setupViews() {
        tagAdapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(tagAdapter);

        tagPanel.setEditable(true);
        tagPanel.setTagEditTextBG(R.drawable.bg_article_tag_edit_text);
        tagPanel.setIsAllowEnterCharacter(true);
        // Each panel callback mirrors the change into tagAdapter, so a tag's selected state in the
        // list matches whether it is in the panel.
        tagPanel.setCallBack(new TagFlowLayout.TagPanelCallback() {
            @Override
            public final void onTagClick(String s) {
                tagPanel.removeTag(s);
                tagAdapter.unselectTag(s);
            }

            @Override
            public void onInputLengthChange(boolean isMax, int count) {
                overMaxLength = isMax;
                // The counter shows only while the input is over the limit and not empty; e.g.
                // isMax true with count 0 keeps it hidden.
                tvTagCount.setVisibility(overMaxLength && count > 0 ? View.VISIBLE : View.GONE);
                tvTagCount.setText(getString(R.string.text_tag_text_count, count));
            }

            @Override
            public final void onInputStart() {
            }

            @Override
            public final void onTagCreate(String tag) {
                // Empty text is logged and dropped, so no blank tag reaches the panel or the list.
                if (TextUtils.isEmpty(tag)) {
                    timber.log.Timber.i("on create tag, fail, tag is empty");
                    return;
                }

                tagPanel.addTag(tag, true);
                tagAdapter.selectTag(tag);
            }

            @Override
            public final void onTagError(String s) {
                timber.log.Timber.e("Mf" + s);
            }

            @Override
            public final void onTagDelete(String s) {
                tagPanel.removeTag(s);
                tagAdapter.unselectTag(s);
            }

            @Override
            public final void onTagLongClick(String tag) {
            }

        });
        // 稍后聚焦输入框并弹出键盘
        tagPanel.postDelayed(new Runnable() {
            @Override
            public final void run() {
                tagPanel.requestEditFocus();
                KeyboardUtils.showSoftInput(tagPanel.inputView);
            }
        }, 100);

        if (initialTags != null) {
            tagPanel.setTags(initialTags, initialTags);
        }

        updateFinishButton();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // 关闭弹窗
                dismiss();
                break;

            case R.id.btn_submit:
                // While over the limit, submit only calls updateFinishButton, which logs; no save
                // request is sent.
                if (overMaxLength) {
                    updateFinishButton();
                } else {
                    // 持久化
                    ArrayList<String> tags = new ArrayList<>(tagPanel.getTagList());
                    // Trimming makes whitespace-only input count as empty.
                    String editText = tagPanel.getEditText().trim();
                    // The typed text is removed before it is appended, so it appears once even if
                    // it matches a panel tag; e.g. panel [a, b] with typed "a" becomes [b, a].
                    if (!TextUtils.isEmpty(editText)) {
                        // 未点击"+"的标签
                        tags.remove(editText);
                        tags.add(editText);
                    }
                    // The dialog stays open here; showSubmitFailure closes it on failure.
                    mPresenter.saveArticleTags(articleId, tags);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String tag = (String)adapter.getItem(position);
        // The clicked item view's selected state sets the direction: a selected item is removed
        // from both the adapter and the panel, any other is added to both.
        if (view.isSelected()) {
            // 取消选中
            tagAdapter.unselectTag(tag);
            tagPanel.removeTag(tag);
        } else {
            // 选中
            tagAdapter.selectTag(tag);
            tagPanel.addTag(tag, true);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public Context getActivityContext() {
        return mContext;
    }

    @Override
    public void showTags(List<String> tags) {
        // Replaces the whole suggestion list; existing panel tags are not touched.
        tagAdapter.setNewData(tags);
    }

    @Override
    public void showSubmitFailure() {
        // Closes the dialog after the toast, so the unsaved edit is lost.
        CommonToast.makeText(mContext, 1).show();
        dismiss();
    }

    @Override
    public void showTip(String message) {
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
        // The loading dialog is dismissed if it is still showing and then cleared, so showLoading
        // must not run after destruction.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Reacts to the over-limit state only by logging; it changes no view.
     */
    private void updateFinishButton() {
        if (overMaxLength) {
            timber.log.Timber.d("match max length, disable finish button");
        }
    }

}
