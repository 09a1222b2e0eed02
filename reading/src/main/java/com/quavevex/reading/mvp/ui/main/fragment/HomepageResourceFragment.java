/*
 * Shows a pull-to-refresh list of module resource items on the home page that loads more as it
 * scrolls, with the data coming from an injected presenter. initData reads the tag argument, wires
 * the injected adapter, layout manager and decoration to the recycler view, then asks the
 * presenter for the first page. Swipe refresh and reload messages repeat that first request, and
 * load-more asks for more. The presenter answers through the view methods, which move the refresh
 * spinner, replace or append adapter data and set the load-more footer state. Item and child
 * clicks build a fragment and start it from the parent fragment.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.HomepageComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.util.ActivityModule;
import com.quavevex.reading.mvp.contract.HomepageContract;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;
import com.quavevex.reading.mvp.presenter.MainHomepagePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.publisher.fragment.PublisherFragment;

import java.util.List;

import javax.inject.Inject;

import com.jess.arms.di.component.AppComponent;

/**
 * @Description 首页-资源墙
 *
 */
public class HomepageResourceFragment extends BaseFragment<MainHomepagePresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        HomepageContract.HomepageView {

    /**
     * Values for the tag argument; only TYPE_MAIN is ever compared, so any other value, TYPE_OTHER
     * included, sends false to the presenter.
     */
    public static final int TYPE_MAIN = 0;
    public static final int TYPE_OTHER = 1;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Inject
    SupportQuickAdapter adapter;

    @Inject
    GridLayoutManager layoutManager;

    @Inject
    RecyclerView.ItemDecoration itemDecoration;

    /**
     * Copied from the "TAG" argument in initData; every presenter call passes tag == TYPE_MAIN, so
     * it has to be set before refresh or load-more can run.
     */
    private int tag;

    /**
     * Stores the tag under the same "TAG" key that initData reads back, so the fragment has to be
     * created here for getArguments() to hold it.
     */
    public static HomepageResourceFragment newInstance(int tag) {
        Bundle args = new Bundle();
        args.putInt("TAG",tag);
        HomepageResourceFragment fragment = new HomepageResourceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the dependency component with this fragment as its view and fills the @Inject
        // fields; this has to run before initData, which uses the adapter, layout manager and
        // decoration.
        HomepageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview_with_refresh, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tag = getArguments().getInt("TAG");
        setupRecyclerView();
        // Makes the same call as onRefresh, so the first display and a pull-to-refresh go through
        // one path.
        presenter.loadHomepage(tag == TYPE_MAIN, true);
    }

    @Override
    public void setData(@Nullable Object event) {
        // Handles only Message events, and among them only WHAT_RELOAD, which reuses onRefresh;
        // any other event is ignored.
        if (event instanceof Message){
            Message msg = (Message) event;
            switch (msg.what){
                case ArgsUtil.WHAT_RELOAD:
                    onRefresh();
                    break;
            }
        }
    }

    private void setupRecyclerView() {
        // Each listener and the decoration set up here are removed again in onDestroyView, so the
        // two methods have to stay paired.
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadHomepage(tag == TYPE_MAIN, true);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Load-more calls refreshHomepage, not loadHomepage; its results arrive through
        // appendData, which adds to the list, while setData replaces it.
        presenter.refreshHomepage(tag == TYPE_MAIN);
    }

    /**
     * 模块点击事件
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Casts the item to ModuleResourceItem and needs getStore() to be non-null, because the
        // publisher's id and type are passed to the router; when the router returns null, the
        // click does nothing.
        ModuleResourceItem resource = (ModuleResourceItem) adapter.getItem(position);
        BasePublisher publisher = resource.getStore();
        me.yokeyword.fragmentation.h target = ResourceRouter.route(resource.getResourceName(),
                resource.getResourceId(), resource.getResourceType(),
                publisher.getResourceId(), publisher.getResourceType());
        if(target != null){
            ((me.yokeyword.fragmentation.h)getParentFragment()).b(target);
        }
    }

    /**
     * 模块内容点击事件
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // v_resource carries its own item in the view tag and is routed without publisher data;
        // btn_module_more uses the row's adapter item.
        switch (view.getId()) {
            case R.id.v_resource:
                // Views without a ModuleResourceItem tag are ignored.
                if (view.getTag() != null && view.getTag() instanceof ModuleResourceItem) {
                    ModuleResourceItem resource = (ModuleResourceItem) view.getTag();
                    me.yokeyword.fragmentation.h target = ResourceRouter.route(resource.getResourceName(),
                            resource.getResourceId(), resource.getResourceType());
                    if(target != null){
                        ((me.yokeyword.fragmentation.h)getParentFragment()).b(target);
                    }
                }
                break;
            case R.id.btn_module_more:
                ModuleResourceItem resource = (ModuleResourceItem) adapter.getItem(position);
                // Resource type 9 opens the publisher page for that id; every other type opens the
                // module resource list with the item's name, id and type.
                if (resource.getResourceType() == 9){
                    ((me.yokeyword.fragmentation.h)getParentFragment()).b(PublisherFragment.newInstance(resource.getResourceId(), resource.getResourceType()));
                }else {
                    ((me.yokeyword.fragmentation.h) getParentFragment())
                            .b(ModuleResourceListFragment.newInstance(resource.getResourceName(), resource.getResourceId(), resource.getResourceType()));
                }
                break;
        }
    }

    @Override
    public Context getHostContext() {
        return this.hostContext;
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd(true);
    }

    @Override
    public void showLoadMoreFail(){
        adapter.loadMoreFail();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setData(List<ModuleResourceItem> data) {
        // Replaces the whole list; appendData below keeps the existing items and adds the new ones
        // after them.
        adapter.setNewData(data);
    }

    @Override
    public void appendData(List<ModuleResourceItem> data) {
        adapter.addData(data);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        // Undoes setupRecyclerView step by step after super, so the adapter and recycler view keep
        // no listeners that point back at this fragment.
        super.onDestroyView();
        swipeRefreshLayout.setOnRefreshListener(null);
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
        // The injected objects are dropped only in onDestroy, after onDestroyView has detached
        // them from the views.
        layoutManager = null;
        itemDecoration = null;
        adapter = null;
    }
}
