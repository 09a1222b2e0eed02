/*
 * Shows a horizontal strip of one publisher's resources under a title, filled by the presenter and
 * opening detail or full-list screens. newInstance stores name, id and type in the arguments;
 * initData copies them into fields, wires the list and the Bezier scroll effect, then asks the
 * presenter for the first page, which comes back through setResources. Paging results arrive
 * through the three onLoadMore callbacks and are handed to the adapter. Item taps and a scroll
 * state reported by the Bezier helper both open new screens through the grandparent fragment.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment.child;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.ResourceComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.contract.PublisherResourceContract;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.presenter.PublisherResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.widget.bezier.BezierView;
import com.quavevex.reading.widget.bezier.BezierScrollHelper;
import com.quavevex.reading.widget.bezier.BezierScrollListener;
import com.quavevex.reading.widget.bezier.OnScrollProgressListener;
import com.quavevex.reading.widget.bezier.OnScrollStateListener;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import me.yokeyword.fragmentation.h;

/**
 * Acts as its own item-click, load-more and presenter view callback, so the adapter and presenter
 * both call back into this one object.
 */
public class ResourceHorizontalFragment extends BaseFragment<PublisherResourcePresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, PublisherResourceContract.PublisherResourceView {



    @BindView(R.id.tv_child_title)
    TextView tvChildTitle;
    @BindView(R.id.bezier_view)
    BezierView bezierView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Adapter and decoration are injected under the same qualifier in setupFragmentComponent and
     * stay set until onDestroy clears them.
     */
    @Inject
    @Named("ResourceHorizontal")
    SupportQuickAdapter adapter;
    @Inject
    @Named("ResourceHorizontal")
    RecyclerView.ItemDecoration itemDecoration;

    /**
     * Filled from the arguments in initData; with no arguments they keep their defaults of null,
     * null and 0.
     */
    private String publisherName;
    private String publisherId;
    private int publisherType;


    /**
     * Values go through arguments so they survive recreation of the fragment; the keys must match
     * those read in initData.
     */
    public static ResourceHorizontalFragment newInstance(String defaultPublisherName, String defaultPublisherId, int defaultPublisherType) {

        ResourceHorizontalFragment fragment = new ResourceHorizontalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("publisherName", defaultPublisherName);
        bundle.putString("publisherId", defaultPublisherId);
        bundle.putInt("publisherType", defaultPublisherType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // initData relies on this having run, since initViews and loadFirstPage use the injected
        // adapter, decoration and mPresenter.
        ResourceComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_publisher_child_horizontal_magazine, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Arguments are read before initViews because the title choice depends on publisherType.
        Bundle bundle = getArguments();
        if (bundle != null) {
            publisherName = bundle.getString("publisherName");
            publisherId = bundle.getString("publisherId");
            publisherType = bundle.getInt("publisherType");
        }


        initViews();

        // Requested only after the adapter is attached, so setResources can hand the first page
        // straight to it.
        mPresenter.loadFirstPage(publisherId, publisherType);

    }

    private void initViews() {

        String text ;
        // Type 9 picks the first title; any other value, including the default 0 when no arguments
        // were set, picks the second.
        if(publisherType == 9){
            text="最新杂志";
        }else{
            text="最新专刊";
        }

        tvChildTitle.setText(text);

        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);

        adapter.setOnItemClickListener(this);

        // The helper reports scroll progress and state changes; progress sets how far the Bezier
        // view stretches, truncated by the int cast (12.7 becomes 12).
        BezierScrollListener helper = BezierScrollHelper.attach(recyclerView, 1);
        helper.setProgressListener(new OnScrollProgressListener() {
            @Override
            public final void onProgress(float widthOffset) {
                bezierView.setWidthOffset((int) widthOffset);
            }
        });

        // Name, id and type are read from the fields when the event fires, not when the listener
        // is set.
        helper.setStateListener(new OnScrollStateListener() {
            @Override
            public void onStateChanged(int oldState, int newState) {
                if (newState == 3 && oldState == 3) {
                    if (bezierView.expanded) {
                        //新旧状态均为3且贝塞尔视图已展开时，打开完整列表
                        openFragment(PublisherResourceListFragment.newInstance(publisherName, publisherId,publisherType));
                    }
                }
            }
        });


    }


    @Override
    public void setResources(List<SimpleResource> data) {
        // Replaces the whole adapter content with the first page.
        adapter.setNewData(data);
    }

    @Override
    public void onLoadMoreRequested() {
        // No page number is passed, only the same id and type as the first page, so the paging
        // position is kept outside this fragment.
        mPresenter.loadNextPage(publisherId, publisherType);
    }

    @Override
    public void setData(@Nullable Object object) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are cast to SimpleResource; the router builds the destination from the item plus
        // this fragment's publisher id and type.
        SimpleResource resource = (SimpleResource) adapter.getItem(position);
        openFragment(ResourceRouter.route(resource.getResourceName(), resource.getResourceId(), resource.getResourceType(), publisherId, publisherType));
    }



    @Override
    public Context getHostContext() {
        return mContext;
    }

    /**
     * Pushes the screen onto the fragment two levels up; any failure, such as a missing parent or
     * a grandparent of another type, is only logged and the navigation is dropped.
     */
    private void openFragment(h fragment) {
        try {
            ((h) getParentFragment().getParentFragment()).b(fragment);
        } catch (Exception e) {
            timber.log.Timber.e(e.getMessage());
        }
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Adapter and decoration live on until onDestroy, so here they are detached from the old
        // RecyclerView and the adapter's click link back to this fragment is cleared.
        recyclerView.removeItemDecoration(itemDecoration);
        adapter.release(recyclerView);
        adapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only in onDestroy, so a view created again before then still finds the same
        // injected instances.
        itemDecoration = null;
        adapter = null;
    }
}
