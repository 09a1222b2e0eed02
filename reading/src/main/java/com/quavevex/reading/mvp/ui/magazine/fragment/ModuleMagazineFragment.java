/*
 * Shows a paged, pull-to-refresh list of resources for one module and opens a resource when its
 * row is tapped. newInstance stores the module name, id and type in the arguments. Injection
 * supplies the adapter, layout manager and decoration, and initData reads the arguments, wires the
 * list and asks the presenter for the first page of moduleId. The presenter answers through the
 * view methods: showResources replaces the rows, appendResources adds a page, and the onLoadMore
 * methods set the footer state. onDestroyView undoes the list wiring, and onDestroy drops the
 * injected objects.
 */
package com.quavevex.reading.mvp.ui.magazine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.FragmentComponentBuilder2;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.contract.MagazineListContract;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.presenter.MagazineListPresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

public class ModuleMagazineFragment extends BaseFragment2<MagazineListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        MagazineListContract.MagazineListView {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Inject
    SupportQuickAdapter adapter;
    @Inject
    RecyclerView.LayoutManager layoutManager;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;

    private String moduleName;
    private String moduleId;
    private int resourceType;

    /**
     * Builds the arguments that initData reads. The three keys here must match the ones read
     * there.
     */
    public static ModuleMagazineFragment newInstance(String moduleName, String moduleId,
                                                     int resourceType) {
        Bundle bundle = new Bundle();
        bundle.putString("moduleName", moduleName);
        bundle.putString("moduleId", moduleId);
        bundle.putInt("resourceType", resourceType);
        ModuleMagazineFragment instance = new ModuleMagazineFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fills the @Inject fields. setupViews uses them, so this must happen before initData
        // runs.
        FragmentComponentBuilder2.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_module_resource_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments() is null if the fragment was not built by newInstance. The next line would
        // then throw NullPointerException.
        final Bundle args = getArguments();
        moduleName = args.getString("moduleName");
        moduleId = args.getString("moduleId");
        resourceType = args.getInt("resourceType");
        initToolbar(R.id.toolbar, getString(R.string.text_search));
        setSwipeBackEnable(true);
        // The list is wired before the first request, so the adapter and its click and load-more
        // listeners are in place when the first page arrives.
        setupViews();
        presenter.loadFirstPage(moduleId);
    }

    private void setupViews() {
        tvToolbarTitle.setText(moduleName);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // This is the only decoration added, and onDestroyView relies on that when it removes the
        // decoration at index 0.
        recyclerView.addItemDecoration(itemDecoration);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        // Passing recyclerView lets the adapter watch scrolling and call onLoadMoreRequested near
        // the end of the list.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from the first page of the same module. loadNextPage takes only
        // the module id, so the paging position is kept outside this class.
        presenter.loadFirstPage(moduleId);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadNextPage(moduleId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every adapter item is a SimpleResource. The route is built from the
        // resource and its publisher (getStore), and when ResourceRouter returns null the tap does
        // nothing.
        SimpleResource resource = (SimpleResource) adapter.getItem(position);
        SimplePublisher publisher = resource.getStore();
        final me.yokeyword.fragmentation.h router =
                ResourceRouter.route(resource.getResourceName(),
                        resource.getResourceId(),
                        resource.getResourceType(),
                        publisher.getResourceId(),
                        publisher.getResourceType());
        if (router != null) {
            b((me.yokeyword.fragmentation.e) router);
        }
    }

    /**
     * Public hook that reloads from the first page, the same way a pull gesture does.
     */
    public void refreshList() {
        onRefresh();
    }

    @Override
    public void setData(@Nullable Object o) {

    }

    public void onCleared() {

    }

    @Override
    public Context getActivityContext() {
        // Returns the context field inherited from the base class.
        return context;
    }

    @Override
    public void showResources(List<SimpleResource> resources) {
        adapter.setNewData(resources);
    }

    @Override
    public void appendResources(List<SimpleResource> resources) {
        adapter.addData(resources);
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Passing true hides the load-more footer once no pages remain, instead of showing an
        // end-of-list row.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showLoading() {
        // The swipe spinner serves as the loading indicator for presenter requests.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners and the layout manager are detached so the refresh layout and list no longer
        // refer to this fragment or the injected objects.
        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.setLayoutManager(null);
        // Removes the decoration added in setupViews. getItemDecorationAt(0) throws if no
        // decoration is attached, so setupViews must have run.
        recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
        adapter.release(recyclerView);
        adapter.setOnLoadMoreListener(null, null);
        adapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected objects are dropped last, after onDestroyView has already detached them
        // from the list.
        adapter = null;
        layoutManager = null;
        itemDecoration = null;
    }
}
