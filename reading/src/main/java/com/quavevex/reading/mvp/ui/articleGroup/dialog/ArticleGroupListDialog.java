/*
 * Bottom sheet listing a publisher's article groups so that one or more articles can be put into a
 * chosen group. initData reads the ids, wires the RecyclerView and asks UserArticleGroupPresenter
 * for the first page; replies come back through the UserArticleGroupView methods here, which fill
 * or append the list, settle the paging footer and show or hide the tip dialog. Tapping a group
 * asks the presenter to add the article id string to it; on success a success dialog appears, the
 * optional callback is told and this dialog closes. The create button instead passes the article
 * id to CreateArticleGroupDialog.
 */
package com.quavevex.reading.mvp.ui.articleGroup.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.util.ViewMetrics;
import com.quavevex.reading.di.component.ArticleGroupListDialogComponent;
import com.quavevex.reading.mvp.contract.UserArticleGroupContract;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.presenter.UserArticleGroupPresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.List;

import javax.inject.Inject;

public class ArticleGroupListDialog extends BaseDialog<UserArticleGroupPresenter>
        implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        UserArticleGroupContract.UserArticleGroupView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;
    @Inject
    SupportQuickAdapter articleAdapter;
    @Inject
    QMUITipDialog tipDialog;

    /**
     * publisherId chooses whose groups are listed and paged; articleId holds one id or several
     * joined by commas.
     */
    private String publisherId;
    private String articleId;

    /**
     * Several articles at once (from the article manager): their ids joined by commas, into the
     * groups of the logged-in user's own publisher.
     */
    public static ArticleGroupListDialog newInstance(java.util.ArrayList<String> articleIds) {
        // With no logged-in user the publisher id is null and is passed on as such. Ids are joined
        // without spaces, so [a1, a2] becomes "a1,a2".
        com.quavevex.reading.mvp.model.entity.user.SimpleUser user =
                com.quavevex.reading.app.manager.UserManager.getInstance().getUser();
        return newInstance(user == null ? null : user.getManageStoreId(),
                android.text.TextUtils.join(",", articleIds));
    }

    /** Told (with an "articles added" message) once the articles are in a group. */
    private com.quavevex.reading.app.dialog.DialogActionListener callback;

    /**
     * Returns this so it can be chained after newInstance. The callback is not in the arguments,
     * so a recreated fragment has none.
     */
    public ArticleGroupListDialog setCallback(com.quavevex.reading.app.dialog.DialogActionListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The keys "mPublisherId" and "articleId" must match the ones read in initData.
     */
    public static ArticleGroupListDialog newInstance(String publisherId, String articleId) {
        Bundle bundle = new Bundle();
        bundle.putString("mPublisherId", publisherId);
        bundle.putString("articleId", articleId);
        ArticleGroupListDialog dialog = new ArticleGroupListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter, adapter, item decoration and tip dialog; all must be in place
        // before initData uses them.
        ArticleGroupListDialogComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWidth(Math.min((int) (ViewMetrics.getScreenHeight() * 0.65f),
                getResources().getDisplayMetrics().widthPixels));
        setGravity(Gravity.BOTTOM);
        // Taps outside are not meant to close this dialog; it closes from its buttons or after a
        // successful add.
        setOutsideCancelable(false);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_article_group, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        publisherId = getArguments().getString("mPublisherId");
        articleId = getArguments().getString("articleId");
        // The list is wired before the first refresh, so showArticleGroups has an attached adapter
        // to fill.
        initRecyclerView();
        presenter.refreshArticleGroups(publisherId);
    }

    private void initRecyclerView() {
        recyclerView.setAdapter(articleAdapter);
        recyclerView.addItemDecoration(itemDecoration);
        articleAdapter.openLoadAnimation();
        articleAdapter.setOnItemClickListener(this);
        // Passing recyclerView lets the adapter call onLoadMoreRequested as the list nears its
        // end.
        articleAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void onLoadMoreRequested() {
        // Each request asks for the next page for the same publisher; appendArticleGroups adds
        // what comes back, and finishLoadMore, showNoMoreData or showLoadMoreError settle the
        // footer.
        presenter.loadMoreArticleGroups(publisherId);
    }

    @OnClick(value = {R.id.btn_finish, R.id.btn_create_article_group})
    @Override
    public void onClick(View v) {
        // Both buttons close this dialog. The create button first opens CreateArticleGroupDialog
        // with the same article id string, so the new group can receive the articles.
        if (v.getId() == R.id.btn_create_article_group) {
            CreateArticleGroupDialog.newInstance(articleId).show(getFragmentManager());
        }
        dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each item is a SimpleResource whose resource id is the group id; articleId may be a
        // comma-joined list and is sent without being split.
        SimpleResource resource = (SimpleResource) adapter.getItem(position);
        presenter.addToArticleGroup(resource.getResourceId(), articleId);
    }

    @Override
    public Context getViewContext() {
        return this.context;
    }

    @Override
    public void showAddSuccess(String resourceId, String articleId) {
        // The order is: show the success dialog, tell the callback, then dismiss. The callback is
        // optional and is skipped when null.
        AddArticleToGroupSuccessDialog.newInstance(resourceId, articleId).show(getFragmentManager());
        if (callback != null) {
            callback.onAction(com.quavevex.reading.app.util.ArgsUtil.createAddArticleMessage());
        }
        dismiss();
    }

    @Override
    public void showError(String message) {
        com.jess.arms.c.a_2.d(context, message);
    }

    @Override
    public void showArticleGroups(List<SimpleResource> groups) {
        // setNewData replaces the whole list on refresh, while appendArticleGroups below adds one
        // page.
        articleAdapter.setNewData(groups);
    }

    @Override
    public void appendArticleGroups(List<SimpleResource> groups) {
        articleAdapter.addData(groups);
    }

    @Override
    public void finishLoadMore() {
        articleAdapter.loadMoreComplete();
    }

    @Override
    public void showNoMoreData() {
        // loadMoreEnd(true) stops further paging and hides the end-of-list footer.
        articleAdapter.loadMoreEnd(true);
    }

    @Override
    public void showLoadMoreError() {
        articleAdapter.loadMoreFail();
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
    public void onDestroyView() {
        super.onDestroyView();
        // When the view goes, this detaches the layout manager, decoration and listeners, so the
        // injected adapter and decoration keep no reference to the old RecyclerView or to this
        // dialog.
        recyclerView.setLayoutManager(null);
        recyclerView.removeItemDecoration(itemDecoration);
        articleAdapter.release(recyclerView);
        articleAdapter.setOnLoadMoreListener(null, null);
        articleAdapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.articleAdapter = null;
        this.itemDecoration = null;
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
