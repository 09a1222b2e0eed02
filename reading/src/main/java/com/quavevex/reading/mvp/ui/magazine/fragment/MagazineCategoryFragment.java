/*
 * Dagger's MagazineStoreComponent injects two matched sets of objects, each an adapter, a layout
 * manager and an item decoration. onLazyInitView attaches each set to its RecyclerView and then
 * asks MagazineStorePresenter for one load. The presenter then calls back through the view
 * methods: showModuleResources fills the hot list, showMoreResources fills the more list, and
 * showLoading and hideLoading drive the swipe spinner. A tap on either list pushes a
 * ModuleResourceListFragment for that column. onDestroyView undoes the bindings so the injected
 * objects can be reused, and onDestroy drops them.
 */
package com.quavevex.reading.mvp.ui.magazine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.di.component.MagazineStoreComponent;
import com.quavevex.reading.mvp.contract.MagazineStoreContract;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;
import com.quavevex.reading.mvp.presenter.MagazineStorePresenter;
import com.quavevex.reading.mvp.ui.main.fragment.ModuleResourceListFragment;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The magazine category page shows two lists, hot and more, which the presenter fills from one
 * load. Each section is hidden when its list is null or empty.
 */
public class MagazineCategoryFragment extends BaseFragment2<MagazineStorePresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, MagazineStoreContract.MagazineStoreView {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_category_hot)
    LinearLayout layoutCategoryHot;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_category_more)
    LinearLayout layoutCategoryMore;
    @BindView(R.id.recycler_view_more)
    RecyclerView recyclerViewMore;

    @Inject
    @Named("Hot")
    SupportQuickAdapter hotAdapter;
    @Inject
    @Named("Hot")
    RecyclerView.LayoutManager hotLayoutManager;
    @Inject
    @Named("Hot")
    RecyclerView.ItemDecoration hotItemDecoration;

    @Inject
    @Named("More")
    SupportQuickAdapter moreAdapter;
    @Inject
    @Named("More")
    RecyclerView.LayoutManager moreLayoutManager;
    @Inject
    @Named("More")
    RecyclerView.ItemDecoration moreItemDecoration;

    /**
     * The arguments Bundle is empty, and no keys are put into it.
     */
    public static MagazineCategoryFragment newInstance() {
        Bundle bundle = new Bundle();
        MagazineCategoryFragment speciallyFragment = new MagazineCategoryFragment();
        speciallyFragment.setArguments(bundle);
        return speciallyFragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // This fills all six @Inject fields and hands this view to the presenter, so it has to run
        // before initViews touches them.
        MagazineStoreComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_magazine_category_list, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    /**
     * The views are set up before the load starts, so the presenter's results reach adapters that
     * are already attached.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        getArguments();
        initToolbar(R.id.toolbar, getString(R.string.text_search));
        setSwipeBackEnable(true);
        initViews();
        mPresenter.loadColumnResources();
    }

    private void initViews() {
        tvToolbarTitle.setText(R.string.text_magazine_category);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Each list needs its own layout manager because a LayoutManager can be attached to only
        // one RecyclerView at a time.
        recyclerView.setLayoutManager(hotLayoutManager);
        recyclerView.setAdapter(hotAdapter);
        recyclerView.addItemDecoration(hotItemDecoration);
        // Both adapters animate their items as they appear, so a refresh with new data replays the
        // animation.
        hotAdapter.openLoadAnimation();
        hotAdapter.setOnItemClickListener(this);

        recyclerViewMore.setLayoutManager(moreLayoutManager);
        recyclerViewMore.setAdapter(moreAdapter);
        recyclerViewMore.addItemDecoration(moreItemDecoration);
        moreAdapter.openLoadAnimation();
        moreAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and onRetry both reload the two lists with this single call.
        mPresenter.loadColumnResources();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters share this handler. The item comes from whichever adapter was clicked, so
        // both must hold ColumnResource items.
        ColumnResource resource = (ColumnResource) adapter.getItem(position);
        // The column's name and id are passed on to the pushed fragment, which stacks on top of
        // this one.
        start(ModuleResourceListFragment.newInstance(resource.getResourceName(), resource.getResourceId()));
    }

    /**
     * This public entry gives the same single reload as pull-to-refresh.
     */
    public void onRetry() {
        onRefresh();
    }

    @Override
    public Context getActivityContext() {
        return mContext;
    }

    @Override
    public <T extends BaseResource> void showModuleResources(List<T> items) {
        // BaseQuickAdapter turns a null list into an empty one, so a null result clears the hot
        // list instead of failing.
        hotAdapter.setNewData(items);
        // The whole hot section, header included, is hidden for a null or empty list.
        layoutCategoryHot.setVisibility(items == null || items.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public <T extends BaseResource> void showMoreResources(List<T> items) {
        moreAdapter.setNewData(items);
        // The two sections are toggled separately: an empty more list with three hot items hides
        // only the more section.
        layoutCategoryMore.setVisibility(items == null || items.size() == 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void showLoading() {
        // The presenter brackets each load with showLoading and hideLoading, and the spinner
        // follows those calls.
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
        // The listener is removed so a late swipe on the detached layout can't call back into this
        // fragment.
        swipeRefreshLayout.setOnRefreshListener(null);

        // The layout managers are detached so the injected ones, which live until onDestroy, can
        // be attached again if the view is re-created.
        recyclerView.setLayoutManager(null);
        // This removes only the first decoration, which assumes initViews added exactly one to
        // each list.
        recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
        // Releasing the adapter and clearing its listeners matters because the adapter outlives
        // the view until onDestroy, and it must not keep a reference to this fragment's old views.
        hotAdapter.release(recyclerView);
        hotAdapter.setOnLoadMoreListener(null, null);
        hotAdapter.setOnItemClickListener(null);

        // The more list is torn down the same way as the hot list, which lets both layout managers
        // be attached again if the view is re-created.
        recyclerViewMore.setLayoutManager(null);
        recyclerViewMore.removeItemDecoration(recyclerViewMore.getItemDecorationAt(0));
        moreAdapter.release(recyclerViewMore);
        moreAdapter.setOnLoadMoreListener(null, null);
        moreAdapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These references held the adapters and layout managers that stayed alive after
        // onDestroyView, and they are released here with the fragment.
        this.hotAdapter = null;
        this.hotLayoutManager = null;
        this.moreAdapter = null;
        this.moreLayoutManager = null;
    }
}
