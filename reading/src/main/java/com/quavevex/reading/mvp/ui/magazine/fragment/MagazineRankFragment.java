/*
 * Shows a ranked magazine list for one module. The first three entries fill three fixed cover
 * slots and the rest go into a paged RecyclerView. The module id comes from newInstance's
 * arguments. initData sets up the toolbar and list and asks ModuleResourceListPresenter to
 * refresh, and retry and reloadData repeat that same call. showResources takes a full list, while
 * appendResources and the onLoadMore* callbacks extend the list and set the adapter's load-more
 * state. Both cover taps and list taps go through openResource, which routes with the resource and
 * its store.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.di.component.MagazineRankComponent;
import com.quavevex.reading.mvp.contract.MagazineRankContract;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.presenter.ModuleResourceListPresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.h;

/**
 * Acts as its own click, refresh, item-click and load-more listener, and as the presenter's view.
 */
public class MagazineRankFragment extends BaseFragment2<ModuleResourceListPresenter> implements
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, MagazineRankContract.ResourceListView {

    @BindView(R.id.iv_resource_cover_one)
    SupportImageView ivResourceCoverOne;
    @BindView(R.id.tv_resource_name_one)
    TextView tvResourceNameOne;
    @BindView(R.id.tv_resource_intro_one)
    TextView tvResourceIntroOne;

    @BindView(R.id.iv_resource_cover_two)
    SupportImageView ivResourceCoverTwo;
    @BindView(R.id.tv_resource_name_two)
    TextView tvResourceNameTwo;
    @BindView(R.id.tv_resource_intro_two)
    TextView tvResourceIntroTwo;

    @BindView(R.id.iv_resource_cover_three)
    SupportImageView ivResourceCoverThree;
    @BindView(R.id.tv_resource_name_three)
    TextView tvResourceNameThree;
    @BindView(R.id.tv_resource_intro_three)
    TextView tvResourceIntroThree;

    @Inject
    ImageLoader imageLoader;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @Inject
    SupportQuickAdapter adapter;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    /**
     * Popup opened from the toolbar's right button and anchored on that button.
     */
    @Inject
    com.qmuiteam.qmui.widget.popup.QMUIPopup menuHelper;

    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;

    /**
     * Set in initData and passed to every refresh and loadMore call.
     */
    private String moduleId;

    public static MagazineRankFragment newInstance(String moduleId) {
        Bundle args = new Bundle();
        args.putString("moduleId", moduleId);
        MagazineRankFragment fragment = new MagazineRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        MagazineRankComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_magazine_rank_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Requires the arguments written by newInstance; without them there is no module id to
        // read.
        moduleId = args.getString("moduleId");

        initToolbar(R.id.toolbar, getString(R.string.text_search));
        setSwipeBackEnable(true);

        initRecyclerView();

        // First load; the presenter reports back through this class's
        // MagazineRankContract.ResourceListView methods.
        presenter.refresh(moduleId);
    }

    private void initRecyclerView() {
        // The fixed rank title is set here, after initToolbar has run.
        tvToolbarTitle.setText(R.string.text_magazine_rank);
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        // Load-more is tied to this RecyclerView, so the adapter calls onLoadMoreRequested as the
        // list nears its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void onRefresh() {
        presenter.refresh(moduleId);
    }

    @Override
    public void onLoadMoreRequested() {
        // Only the adapter's rows are extended by a later page; the three cover slots are filled
        // just once, from showResources.
        presenter.loadMore(moduleId);
    }

    @OnClick({R.id.btn_toolbar_right,
            R.id.iv_resource_cover_one, R.id.iv_resource_cover_two, R.id.iv_resource_cover_three})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_resource_cover_one:
            case R.id.iv_resource_cover_two:
            case R.id.iv_resource_cover_three:
                // The tag is the SimpleResource set in showTopThree; before any data has arrived
                // there is no tag, and the tap does nothing.
                Object tag = v.getTag(R.id.tag_key_common);
                if (tag != null && tag instanceof SimpleResource) {
                    openResource((SimpleResource) tag);
                }
                break;
            // Retry from the empty view shown by showError, which registers this fragment as the
            // button's listener.
            case R.id.empty_view_button:
                presenter.refresh(moduleId);
                break;
            case R.id.btn_toolbar_right:
                menuHelper.show(v);
                break;
            default:
                break;
        }
    }

    private void openResource(SimpleResource resource) {
        // The store supplies the second id and type pair for the route.
        SimplePublisher publisher = resource.getStore();
        h fragment = ResourceRouter.route(resource.getResourceName(), resource.getResourceId(),
                resource.getResourceType(), publisher.getResourceId(),
                publisher.getResourceType());
        // When the route returns null, nothing is opened.
        if (fragment != null) {
            b((me.yokeyword.fragmentation.e) fragment);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions index the adapter's own rows, so position 0 is the fourth ranked entry passed
        // to showResources.
        SimpleResource resource = (SimpleResource) adapter.getItem(position);
        openResource(resource);
    }

    @Override
    public void reloadData() {
        // Starts again from the first page, the same as a pull to refresh.
        onRefresh();
    }

    @Override
    public Context getHostContext() {
        return mContext;
    }

    @Override
    public void showResources(List<SimpleResource> data) {
        if (data == null) {
            return;
        }
        // With 5 entries, items 0 to 2 go to the cover slots and items 3 and 4 to the adapter.
        // With three or fewer entries, the adapter's list is emptied.
        int size = data.size();
        // Empty objects stand in for missing entries, so showTopThree always receives three
        // non-null resources.
        SimpleResource resourceOne = new SimpleResource();
        SimpleResource resourceTwo = new SimpleResource();
        SimpleResource resourceThree = new SimpleResource();

        if (size > 0) {
            resourceOne = data.get(0);
        }
        if (size > 1) {
            resourceTwo = data.get(1);
        }
        if (size > 2) {
            resourceThree = data.get(2);
        }
        if (size > 3) {
            // For example, 10 entries leave 7 rows for the adapter, indexes 3 to 9.
            adapter.setNewData(data.subList(3, size));
        } else {
            // A new empty list clears any rows left from an earlier load.
            adapter.setNewData(new ArrayList<SimpleResource>());
        }
        showTopThree(resourceOne, resourceTwo, resourceThree);
    }

    private void showTopThree(SimpleResource resourceOne, SimpleResource resourceTwo,
                              SimpleResource resourceThree) {

        ImageLoaderUtils.loadCover(mContext, imageLoader, ivResourceCoverOne,
                resourceOne.getCoverImageUrl());
        ImageLoaderUtils.loadCover(mContext, imageLoader, ivResourceCoverTwo,
                resourceTwo.getCoverImageUrl());
        ImageLoaderUtils.loadCover(mContext, imageLoader, ivResourceCoverThree,
                resourceThree.getCoverImageUrl());


        ivResourceCoverOne.setTag(R.id.tag_key_common, resourceOne);
        tvResourceNameOne.setText(resourceOne.getResourceName());
        // The second line of each slot shows getOrderNumber(), not an intro text.
        tvResourceIntroOne.setText(resourceOne.getOrderNumber());

        ivResourceCoverTwo.setTag(R.id.tag_key_common, resourceTwo);
        tvResourceNameTwo.setText(resourceTwo.getResourceName());
        tvResourceIntroTwo.setText(resourceTwo.getOrderNumber());

        ivResourceCoverThree.setTag(R.id.tag_key_common, resourceThree);
        tvResourceNameThree.setText(resourceThree.getResourceName());
        tvResourceIntroThree.setText(resourceThree.getOrderNumber());
    }

    @Override
    public void appendResources(List<SimpleResource> data) {
        // Adds a later page after the existing rows; the cover slots stay as they were.
        adapter.addData(data);
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showError(String message) {
        emptyView.show(false,
                getResources().getString(R.string.empty_view_load_fail),
                null, getResources().getString(R.string.empty_view_retry),
                this);
        // Shows both the retry state in the empty view and the message itself.
        showMessage(message);
    }

    @Override
    public void showLoading() {
        emptyView.setLoadingShowing(true);
    }

    @Override
    public void hideLoading() {
        // Hides at once, with no delay.
        emptyView.hide();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears any pending or shown image on the three covers before their views go away.
        ImageLoaderUtils.clear(mContext, imageLoader, ivResourceCoverOne);
        ImageLoaderUtils.clear(mContext, imageLoader, ivResourceCoverTwo);
        ImageLoaderUtils.clear(mContext, imageLoader, ivResourceCoverThree);
        recyclerView.setLayoutManager(null);
        adapter.release(recyclerView);
        // Both the load-more and item-click listeners point at this fragment, so both are detached
        // along with the view.
        adapter.setOnLoadMoreListener(null, null);
        adapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected objects are released only when the fragment itself is destroyed.
        menuHelper = null;
        adapter = null;
        imageLoader = null;
    }
}
