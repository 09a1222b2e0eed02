/*
 * Shows the resources of one column in a list and opens a web page when one is tapped. newInstance
 * stores the ColumnResource in the arguments. After injection supplies the adapter, initData reads
 * the column back, gives its resource list to the adapter and attaches the adapter to the
 * RecyclerView. A tap saves the item through the presenter and, only when the item has a website,
 * passes the page built by ResourceRouter to the parent fragment. View teardown detaches the
 * adapter and its listener, and onDestroy then drops the adapter.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.util.ActivityModule;
import com.quavevex.reading.di.component.MainWebsiteComponent;
import com.quavevex.reading.mvp.contract.WebsiteContract;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;
import com.quavevex.reading.mvp.presenter.MainWebsitePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.main.adapter.WebsitePublisherAdapter;

import java.util.List;

import javax.inject.Inject;

public class WebsiteResourceFragment extends BaseFragment<MainWebsitePresenter>
        implements BaseQuickAdapter.OnItemClickListener, WebsiteContract.WebsiteView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Inject
    WebsitePublisherAdapter publisherAdapter;


    private List<SimpleResource> resources;


    /**
     * 实例化fragment
     */
    public static WebsiteResourceFragment newInstance(ColumnResource columnResource) {
        Bundle bundle = new Bundle();
        // The key "columnResource" must match the one read back in initData; a fragment created
        // without these arguments fails there, because getArguments returns null.
        bundle.putSerializable("columnResource", columnResource);
        WebsiteResourceFragment fragment = new WebsiteResourceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Fills this fragment's @Inject fields, such as publisherAdapter, which initAdapter later
        // uses.
        MainWebsiteComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_website_resource, container, false);
    }


    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public Context getActivityContext() {
        return mContext;
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ColumnResource columnResource = (ColumnResource) getArguments().getSerializable("columnResource");
        resources = columnResource.getResources();
        initAdapter();
    }


    /**
     * 初始化列表适配器
     */
    private void initAdapter() {
        //设置适配器
        publisherAdapter.setNewData(resources);
        recyclerView.setAdapter(publisherAdapter);
        // Registering this fragment as the listener sends taps to onItemClick below.
        publisherAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView.setLayoutManager(null);
        // onDestroyView runs before onDestroy, so the adapter is still set here; it is released
        // from the list and its listener cleared so it no longer refers to this fragment.
        publisherAdapter.release(recyclerView);
        publisherAdapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.publisherAdapter = null;
    }


    /**
     * item 被点击回调
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is saved through the presenter on every tap, before the website check, so
        // resources without a website are still saved but open nothing.
        SimpleResource item = (SimpleResource) adapter.getItem(position);
        mPresenter.saveWebsite(item);
        if (!TextUtils.isEmpty(item.getWebSite())) {
            // 调用启动网页的路由路径
            me.yokeyword.fragmentation.h fragment = ResourceRouter.toWebsite(item.getResourceId(),
                    item.getResourceName(),
                    item.getResourceType(),
                    item.getWebSite());
            me.yokeyword.fragmentation.h fragmentParent = (me.yokeyword.fragmentation.h) getParentFragment();
            fragmentParent.c(fragment);
        }
    }
}
