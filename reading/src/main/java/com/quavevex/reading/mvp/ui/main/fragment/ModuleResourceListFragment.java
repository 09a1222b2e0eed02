/*
 * Shows a paged list of one module's resources, switchable between list and grid layouts, with
 * pull-to-refresh, load-more and navigation on item tap. onLazyInitView reads the arguments
 * written by newInstance, sets up the toolbar and both adapters, and asks the presenter to refresh
 * by module id. The presenter then calls back into showResources, appendResources and the loading
 * and load-more methods. Both injected adapters are given the same list, so toggling the layout
 * keeps the loaded data. onDestroyView detaches listeners and adapters from the views, and
 * onDestroy drops the injected objects.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.ResourceListComponent;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.contract.MagazineRankContract;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.presenter.ModuleResourceListPresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 列表形式显示数据
 */
public class ModuleResourceListFragment extends BaseFragment2<ModuleResourceListPresenter> implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        MagazineRankContract.ResourceListView {

    @BindView(R.id.iv_toolbar_logo)
    ImageView ivToolbarLogo;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Both adapters are registered for load-more and item clicks, although only one of them is on
     * the RecyclerView at a time.
     */
    @Inject
    @Named("List")
    SupportQuickAdapter listAdapter;

    @Inject
    @Named("Grid")
    SupportQuickAdapter gridAdapter;

    @Inject
    @Named("List")
    RecyclerView.LayoutManager listLayoutManager;
    @Inject
    @Named("Grid")
    RecyclerView.LayoutManager gridLayoutManager;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;

    /**
     * Filled from the arguments in onLazyInitView. moduleId is passed to every presenter request.
     */
    private String moduleName;
    private String moduleId;
    private int moduleType;

    /**
     * Shared by both adapters. showResources replaces it wholesale and appendResources grows it in
     * place.
     */
    protected List<SimpleResource> resources;

    /**
     * The overloads default the logo to 0, meaning no logo and moduleName shown as the title, and
     * moduleType to 0.
     */
    public static ModuleResourceListFragment newInstance(String moduleName, String moduleId) {
        return newInstance(0, moduleName, moduleId);
    }

    public static ModuleResourceListFragment newInstance(@DrawableRes int resLogoId, String moduleName, String moduleId) {
        return newInstance(resLogoId, moduleName, moduleId, 0);
    }

    public static ModuleResourceListFragment newInstance(String moduleName, String moduleId, int moduleType) {
        return newInstance(0, moduleName, moduleId, moduleType);
    }

    /**
     * The bundle keys written here must match the keys read in onLazyInitView.
     */
    public static ModuleResourceListFragment newInstance(@DrawableRes int resLogoId, String moduleName, String moduleId, int moduleType) {
        Bundle bundle = new Bundle();
        bundle.putInt("logoResId", resLogoId);
        bundle.putString("moduleName", moduleName);
        bundle.putString("moduleId", moduleId);
        bundle.putInt("moduleType", moduleType);
        ModuleResourceListFragment fragment = new ModuleResourceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        ResourceListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater,
                         @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_module_resource_list, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A missing logo key reads as 0, which initToolbarLogo treats as no logo.
        int resLogoId = bundle.getInt("logoResId", 0);
        moduleName = bundle.getString("moduleName");
        moduleId = bundle.getString("moduleId");
        moduleType = bundle.getInt("moduleType");

        initToolbar(R.id.toolbar, getString(R.string.text_search));
        setSwipeBackEnable(true);
        initToolbarLogo(resLogoId);

        // First data load. The presenter reports back through showResources or the load-more
        // callbacks.
        presenter.refresh(moduleId);
    }

    private void initToolbarLogo(int resLogoId) {
        // Exactly one of logo and title stays visible. For example, newInstance("Books", id)
        // passes 0, so the title shows "Books" and the logo is hidden.
        if (resLogoId != 0) {
            ivToolbarLogo.setImageResource(resLogoId);
            tvToolbarTitle.setVisibility(View.GONE);
        } else {
            tvToolbarTitle.setText(moduleName);
            ivToolbarLogo.setVisibility(View.GONE);
        }

        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(this);

        // 初始化数据
        resources = new ArrayList<>();
        // List模式和Grid模式共享一份数据源
        listAdapter.setNewData(resources);
        listAdapter.openLoadAnimation();
        listAdapter.setOnItemClickListener(this);
        // Both adapters' load-more is registered against the same RecyclerView, so whichever
        // adapter is attached can trigger onLoadMoreRequested.
        listAdapter.setOnLoadMoreListener(this, recyclerView);
        gridAdapter.setNewData(resources);
        gridAdapter.openLoadAnimation();
        gridAdapter.setOnItemClickListener(this);
        gridAdapter.setOnLoadMoreListener(this, recyclerView);

        // 初始化RecyclerView
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(listLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);

    }

    @Override
    public void onRefresh() {
        presenter.refresh(moduleId);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMore(moduleId);
    }

    @Override
    @OnClick(R.id.btn_toolbar_right)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_toolbar_right) {
            // A tap while either adapter is loading more is ignored, and the button keeps its
            // selected state.
            if (!listAdapter.isLoading() && !gridAdapter.isLoading()) {
                // 切换模式
                if (v.isSelected()) {
                    recyclerView.setAdapter(listAdapter);
                    recyclerView.setLayoutManager(listLayoutManager);
                } else {
                    recyclerView.setAdapter(gridAdapter);
                    recyclerView.setLayoutManager(gridLayoutManager);
                }
                v.setSelected(!v.isSelected());
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is read from the adapter that was tapped. Both adapters hold the same list,
        // so the item is the one shown.
        SimpleResource resource = (SimpleResource) adapter.getItem(position);
        BasePublisher publisher = resource.getStore();
        // ResourceRouter picks a destination from the resource and its store. A null result opens
        // nothing.
        me.yokeyword.fragmentation.h fragment = ResourceRouter.route(resource.getResourceName(), resource.getResourceId(), resource.getResourceType(),
                publisher.getResourceId(), publisher.getResourceType());
        if (fragment != null) {
            startFragment((me.yokeyword.fragmentation.e) fragment);
        }
    }

    @Override
    public void onRetry() {
        onRefresh();
    }

    @Override
    public Context getHostContext() {
        return hostContext;
    }

    @Override
    public void showResources(List<SimpleResource> resources) {
        // Replacing the field with the presenter's list means later appendResources calls mutate
        // that list, which both adapters now hold.
        this.resources = resources;
        listAdapter.setNewData(this.resources);
        gridAdapter.setNewData(this.resources);
    }

    @Override
    public void appendResources(List<SimpleResource> resources) {
        // For example, with 20 items held and 10 appended, the size becomes 30. The insert then
        // starts at 30 - 10 = 20 plus the header count and spans 10 items.
        this.resources.addAll(resources);
        listAdapter.notifyItemRangeInserted(this.resources.size() - resources.size() + listAdapter.getHeaderLayoutCount(), resources.size());
        gridAdapter.notifyItemRangeInserted(this.resources.size() - resources.size() + listAdapter.getHeaderLayoutCount(), resources.size());

        // 列表原本为空时整体刷新
        if ((this.resources == null ? 0 : this.resources.size()) == resources.size()) {
            listAdapter.notifyDataSetChanged();
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreComplete() {
        // Load-more state is pushed to both adapters so the hidden one is consistent when the
        // layout is toggled.
        listAdapter.loadMoreComplete();
        gridAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Passing true hides the load-more footer instead of showing an end-of-list view.
        listAdapter.loadMoreEnd(true);
        gridAdapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        listAdapter.loadMoreFail();
        gridAdapter.loadMoreFail();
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
    public void showMessage(@NonNull String text) {
        com.jess.arms.c.a_2.d(getContext(), text);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Listeners are removed here because the injected adapters are still held after the view
        // goes away, until onDestroy.
        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.setLayoutManager(null);
        // initToolbarLogo adds a single decoration, and that is the one removed here.
        if (recyclerView.getItemDecorationCount() != 0) {
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
        }

        listAdapter.release(recyclerView);
        listAdapter.setOnLoadMoreListener(null, null);
        listAdapter.setOnItemClickListener(null);

        gridAdapter.release(recyclerView);
        gridAdapter.setOnLoadMoreListener(null, null);
        gridAdapter.setOnItemClickListener(null);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected objects are dropped once the fragment itself is destroyed.
        listAdapter = null;
        gridAdapter = null;
        listLayoutManager = null;
        itemDecoration = null;
    }
}
