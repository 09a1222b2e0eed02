/*
 * Shows one tag's header (name, article count, follower count, subscribe button) above a paged
 * article list, acting as the view for GroupArticlePresenter. initData reads the tag from the
 * arguments that newInstance stored, wires the list and asks the presenter to load the tag group.
 * The presenter answers through showResource, setArticles, addArticles, the load-more callbacks
 * and the loading and error methods. Following runs through toggleSubscribe, which disables the
 * button until updateFollowState reports the result. The injected adapter and decoration are
 * attached in initRecyclerView, detached in onDestroyView and dropped in onDestroy.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.ArticleGroupTagComponent;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.util.StringUtils;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.presenter.GroupArticlePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;
import com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare;
import com.quavevex.reading.mvp.contract.GroupArticleContract;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.h;

/**
 * 标签文章列表Fragment
 */
@Route(path = "/resource/articleGroup/tag")
public class TagArticleFragment extends BaseFragment2<GroupArticlePresenter>
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, GroupArticleContract.GroupArticleView {

    /**
     * Used only for the toolbar title; the header text comes from the loaded resource in
     * showResource.
     */
    private String resourceName; // 标签名称
    /**
     * Key for every presenter request made here and for the share URL.
     */
    private String resourceId; // 标签ID
    /**
     * Stored in the arguments as a string and turned back into an int in initData.
     */
    private int resourceType;

    /**
     * Shows the loading spinner and the load-failure state, whose retry button calls back into
     * onClick.
     */
    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;

    // Resource Info
    @BindView(R.id.tv_resource_name)
    TextView tvResourceName;
    @BindView(R.id.btn_resource_subscribe)
    TextView btnResourceSubscribe;
    @BindView(R.id.tv_follower_count)
    TextView tvFollowerCount;
    @BindView(R.id.tv_resource_item_count)
    TextView tvResourceItemCount;

    // Recycler View
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Filled by setupFragmentComponent; onItemClick casts its rows to SimpleResourceItem.
     */
    @Inject
    SupportQuickAdapter adapter;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;

    /**
     * 生成Fragment
     *
     * @param resourceName 标签名称
     * @param resourceId   标签ID
     * @return Fragment
     */
    public static TagArticleFragment newInstance(String resourceName, String resourceId, int resourceType) {
        // Keys here must match the ones initData reads; resourceType is stored as its decimal
        // string, so 3 becomes "3" and is parsed back there.
        Bundle args = new Bundle();
        args.putString("resourceName", resourceName);
        args.putString("resourceId", resourceId);
        args.putString("resourceType", String.valueOf(resourceType));
        TagArticleFragment fragment = new TagArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Nothing is done with data passed here; this fragment gets its data from the arguments and
     * the presenter callbacks.
     */
    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the view and injects the @Inject fields,
        // adapter and itemDecoration among them.
        ArticleGroupTagComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_group_tag, container, false);
        // Adds a top margin of the status bar height to the placeholder and the header, so they
        // are not drawn under the status bar.
        ImmersionBar.setTitleBarMarginTop(mActivity, view.findViewById(R.id.toolbar_placeholder),
                view.findViewById(R.id.layout_resource_info));
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        resourceName = args.getString("resourceName");
        resourceId = args.getString("resourceId");
        // StringUtils.toInt turns the string stored by newInstance back into the type code.
        resourceType = StringUtils.toInt(args.getString("resourceType"));
        // The title uses the name from the arguments, so it shows before the presenter has
        // answered.
        initToolbar(R.id.toolbar, resourceName);
        setSwipeBackEnable(true);
        // The list is wired before the first load, so setArticles and the load-more callbacks act
        // on an adapter already attached to recyclerView.
        initRecyclerView();
        // The same request is repeated by the empty view's retry in onClick and by onRetry.
        presenter.loadTagGroup(resourceId, resourceType);
    }

    private void initRecyclerView() {
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(this);
        // Binding load-more to recyclerView lets the adapter call onLoadMoreRequested as the list
        // nears its end; onDestroyView unsets it.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void onLoadMoreRequested() {
        // Only the id is passed and this fragment keeps no page counter, so any paging position
        // lives in the presenter.
        presenter.loadResources(resourceId);
    }

    /**
     * ButterKnife binds only the subscribe button here; empty_view_button clicks arrive because
     * showLoadError passes this fragment as the empty view's listener.
     */
    @OnClick(R.id.btn_resource_subscribe)
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.empty_view_button:
                presenter.loadTagGroup(resourceId, resourceType);
                break;

            case R.id.btn_resource_subscribe:
                toggleSubscribe();
                break;

                default:
                    break;
        }
    }

    /**
     * 切换订阅状态
     */
    private void toggleSubscribe() {
        // When the presenter has no current resource the tap does nothing.
        SimpleResource resource = presenter.getCurrentResource();
        if (resource != null) {
            // isFollow is an int flag where 1 means followed and any other value not followed; the
            // present state is sent so the presenter knows which way to switch.
            boolean followed = resource.getIsFollow() == 1;
            // The button stays disabled until updateFollowState enables it again, so repeated taps
            // cannot send a second request meanwhile.
            btnResourceSubscribe.setEnabled(false);
            presenter.toggleFollow(followed, resourceId, resourceType);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SimpleResourceItem item = (SimpleResourceItem) adapter.getItem(position);
        // The article's store supplies the publisher id and type that ResourceRouter takes with
        // the article's own fields.
        BasePublisher store = item.getStore();
        h fragment =
                ResourceRouter.route(item.getResourceName(), item.getResourceId(), item.getResourceType(), store.getResourceId(),
                        store.getResourceType());
        // When ResourceRouter returns null the tap does nothing.
        if (fragment != null) {
            start((me.yokeyword.fragmentation.e) fragment);
        }
    }

    public void onRetry() {
        presenter.loadTagGroup(resourceId, resourceType);
    }

    public void showShareDialog() {
        // The title uses the loaded resource's name, not resourceName; with nothing loaded no
        // dialog opens.
        if (presenter.getCurrentResource() != null) {
            DialogCommonShare.newInstance("分享标签：「" + presenter.getCurrentResource().getResourceName() + "」", getString(R.string.app_name),
                    ShareUrlBuilder.getTagShareUrl(resourceId)).show(getFragmentManager());
        }
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    @Override
    public void showResource(SimpleResource resource) {
        // Shown as "# " plus the name, so "Java" appears as "# Java"; counts get a fixed suffix,
        // so 12 shows "12篇文章".
        setResourceName(resource.getResourceName());
        tvResourceItemCount.setText(resource.getArticlesCount() + "篇文章");
        // Same rule as toggleSubscribe: 1 gives the "已订阅" label, anything else "订阅标签".
        boolean followed = resource.getIsFollow() == 1;
        int followersCount = resource.getFollowersCount();
        btnResourceSubscribe.setText(followed ? "已订阅" : "订阅标签");
        tvFollowerCount.setText(followersCount + "人订阅");
    }

    private void setResourceName(String name) {
        tvResourceName.setText("# " + name);
    }

    @Override
    public <T extends SimpleResourceItem> void setArticles(List<T> articles) {
        // setNewData replaces the rows for a first or reloaded page, while addArticles appends a
        // further page.
        adapter.setNewData(articles);
    }

    @Override
    public <T extends SimpleResourceItem> void addArticles(List<T> articles) {
        adapter.addData(articles);
    }

    @Override
    public void onLoadMoreComplete() {
        // Ends the current load-more so further scrolling can request the next page.
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Marks that no pages remain, so the adapter stops asking for more.
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFail() {
        // Marks the page load as failed; the adapter shows its failure footer, from which the load
        // can be retried.
        adapter.loadMoreFail();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(context, message);
    }

    @Override
    public void showLoadError() {
        // Passing this as the button listener sends the retry tap to onClick's empty_view_button
        // case.
        emptyView.show(false, getResources().getString(R.string.empty_view_load_fail),
                null, getResources().getString(R.string.empty_view_retry), this);
    }

    @Override
    public void showLoading() {
        emptyView.setLoadingShowing(true);
    }

    @Override
    public void hideLoading() {
        // Hides the whole empty view, which also clears an error shown by showLoadError.
        emptyView.hide();
    }

    @Override
    public void updateFollowState(boolean isFollowed) {
        // Re-enables the button disabled in toggleSubscribe.
        btnResourceSubscribe.setEnabled(true);
        btnResourceSubscribe.setText(isFollowed ? "已订阅" : "订阅标签");
        if (presenter.getCurrentResource() != null) {
            // The count is read from the presenter's current resource, so it shows whatever that
            // object holds after the toggle.
            tvFollowerCount.setText(presenter.getCurrentResource().getFollowersCount() + "人订阅");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adapter and itemDecoration stay on the fragment after its view is gone, so the
        // listeners, decoration and layout manager are detached from recyclerView here.
        adapter.release(recyclerView);
        adapter.setOnItemClickListener(null);
        adapter.setOnLoadMoreListener(null, recyclerView);
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView runs before this and still uses these fields, so they are cleared only
        // now.
        this.adapter = null;
        this.itemDecoration = null;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }
}
