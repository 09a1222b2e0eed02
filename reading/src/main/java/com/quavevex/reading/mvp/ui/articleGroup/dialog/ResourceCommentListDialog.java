/*
 * A bottom-anchored dialog lists the comments on one resource, paged through the injected
 * presenter. initData reads the factory arguments, attaches the adapter and requests the first
 * page. The CommentView methods then replace or append the list and set the load-more footer
 * state. A like tap flips the comment in place at once and marks it loading. The later result for
 * that adapter position either settles the change (updateLikeState) or undoes it (onLikeError).
 * The comment button hands the same ids and listener to a CommentResourceDialog and dismisses this
 * one.
 */
package com.quavevex.reading.mvp.ui.articleGroup.dialog;

import android.content.Context;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.dialog.DialogActionListener;
import com.quavevex.reading.app.util.ViewMetrics;
import com.quavevex.reading.di.component.CommentDialogComponent;
import com.quavevex.reading.mvp.contract.CommentContract;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.Comment;
import com.quavevex.reading.mvp.presenter.ResourceCommentPresenter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

public class ResourceCommentListDialog extends BaseDialog<ResourceCommentPresenter>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, CommentContract.CommentView {

    /**
     * Injected in setupFragmentComponent. It holds the Comment items that every position-based
     * method below casts from. It is nulled in onDestroy.
     */
    @Inject SupportQuickAdapter adapter;
    @Inject RecyclerView.ItemDecoration itemDecoration;
    @BindView(R.id.recycler_view)            RecyclerView recyclerView;
    @BindView(R.id.tv_comment_count)         TextView tvCommentCount;

    /**
     * resourceId and resourceType are read from the arguments in initData and sent with every
     * refresh and load-more request. articleId is only passed on to CommentResourceDialog.
     */
    private String resourceId;
    private int resourceType;
    private String articleId;
    /**
     * Passed as the callback of the CommentResourceDialog opened by the comment button. It lives
     * only in this field, not in the arguments, so an instance recreated from its arguments starts
     * with it null.
     */
    private DialogActionListener listener;

    /**
     * The given id goes into the articleId slot. resourceId becomes an empty string and the type
     * becomes 0.
     */
    public static ResourceCommentListDialog newInstanceForResource(String articleId) {
        return newInstance("", articleId);
    }

    public static ResourceCommentListDialog newInstance(String resourceId, String articleId) {
        // resourceType is fixed at 0 for this entry point.
        return createInstance(resourceId, 0, articleId);
    }

    public static ResourceCommentListDialog newInstanceWithType(String resourceId, int resourceType) {
        // articleId is an empty string for this entry point.
        return createInstance(resourceId, resourceType, "");
    }

    public static ResourceCommentListDialog createInstance(String resourceId, int resourceType, String articleId) {
        ResourceCommentListDialog fragment = new ResourceCommentListDialog();
        Bundle args = new Bundle();
        // These keys must match the ones read back in initData.
        args.putString("resourceId", resourceId);
        args.putInt("resourceType", resourceType);
        args.putString("articleId", articleId);
        fragment.setArguments(args);
        return fragment;
    }

    public ResourceCommentListDialog setListener(DialogActionListener listener) {
        this.listener = listener;
        // Returns this so the call can be chained after a factory method.
        return this;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        CommentDialogComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog leaves room for the status bar and the tab bar at the top. For example, 2000
        // px of screen minus 80 px of status bar minus 120 px of tab bar gives 1800 px, and the
        // dialog is anchored to the bottom.
        int height = ViewMetrics.getScreenHeight()
                - ImmersionBar.getStatusBarHeight(this)
                - getResources().getDimensionPixelSize(R.dimen.tab_bar_publisher);
        setHeight(height);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_resource_comment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        resourceId = getArguments().getString("resourceId");
        resourceType = getArguments().getInt("resourceType");
        articleId = getArguments().getString("articleId");
        // The adapter and listeners are attached before the first request, so the results of that
        // request have a list to fill.
        initRecyclerView();
        presenter.refreshComments(resourceId, resourceType);
    }

    private void initRecyclerView() {
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Binding load-more to this RecyclerView makes the adapter call onLoadMoreRequested when
        // the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMoreComments(resourceId, resourceType);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @OnClick(R.id.btn_comment)
    @Override
    public void onClick(View v) {
        CommentResourceDialog.newInstanceWithArgs(resourceId, resourceType, articleId)
                .setCallback(listener)
                .show(getFragmentManager());
        dismiss();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Comment comment = (Comment) adapter.getItem(position);
        // While a like request is outstanding, further taps on that comment are ignored, so each
        // comment has at most one request in flight.
        if (!comment.isLoading()) {
            // The pre-tap state goes to the presenter, and the UI flips optimistically. For
            // example, liked with 5 likes sends toggleLike(true, …) and shows unliked with 4.
            boolean isLike = comment.getIsLike() == 1;
            int likesCount = comment.getLikesCount();
            presenter.toggleLike(isLike, comment.getCommentId(), position);
            comment.setIsLike(isLike ? 0 : 1);
            comment.setLikesCount(isLike ? likesCount - 1 : likesCount + 1);
            comment.setLoading(true);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public Context getViewContext() {
        return this.context;
    }

    @Override
    public void setCommentCount(int commentCount) {
        // Wraps the count in full-width parentheses: 12 shows as "（12）".
        tvCommentCount.setText("（" + commentCount + "）");
    }

    @Override
    public void showComments(List<Comment> comments) {
        // Replaces the whole list. appendComments below adds a page to its end instead.
        adapter.setNewData(comments);
    }

    @Override
    public void appendComments(List<Comment> comments) {
        adapter.addData(comments);
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        // Passes true for the library's gone flag, so no end-of-list footer stays visible.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void updateLikeState(boolean isLike, int position) {
        // This clears the loading flag. The item is changed only if the reported state differs
        // from the local flag, which the optimistic flip normally already matches. For example,
        // local 0 with a reported like sets the flag to 1 and adds one to the count.
        Comment comment = (Comment) adapter.getItem(position);
        comment.setLoading(false);
        if (isLike && comment.getIsLike() != 1 || !isLike && comment.getIsLike() == 1) {
            int likesCount = comment.getLikesCount();
            comment.setIsLike(isLike ? 1 : 0);
            comment.setLikesCount(isLike ? likesCount + 1 : likesCount - 1);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onLikeError(String errorMessage, int position) {
        // This reverts the optimistic flip by flipping the current state once more: unliked with 4
        // becomes liked with 5. It assumes that nothing else changed the item since the tap.
        Comment comment = (Comment) adapter.getItem(position);
        comment.setLoading(false);
        boolean isLike = comment.getIsLike() == 1;
        comment.setIsLike(isLike ? 0 : 1);
        comment.setLikesCount(isLike ? comment.getLikesCount() - 1 : comment.getLikesCount() + 1);
        adapter.notifyItemChanged(position);
        showMessage(errorMessage);
    }

    @Override
    public void showNotice(String msg) {

    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void showMessage(@NonNull String msg) {
        com.jess.arms.c.a_2.d(context, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter, decoration and listeners are detached from the view so that none of them
        // outlives the destroyed view hierarchy.
        recyclerView.setLayoutManager(null);
        recyclerView.removeItemDecoration(itemDecoration);
        adapter.release(recyclerView);
        adapter.setOnLoadMoreListener(null, null);
        adapter.setOnItemClickListener(null);
        adapter.setOnItemChildClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are dropped. No view callback may touch them after this point.
        this.adapter = null;
        this.itemDecoration = null;
        this.listener = null;
    }
}
