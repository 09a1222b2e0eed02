/*
 * Shows a paged, pull-to-refresh list of resources loaded by the presenter, under a fixed header,
 * and adds a tapped entry to the group whose id came in the arguments. newInstance packs the group
 * id and a type into the arguments. initData reads them back, wires the list and requests the
 * first page; swiping down or scrolling to the end asks for a fresh or a further page. The
 * presenter's results land through showResources, appendResources and the onLoadMore callbacks.
 * showMessageTip sets hasChanged, which makes a back press hand RESULT_OK to the caller, and the
 * injected adapter and decoration are detached in onDestroyView and dropped in onDestroy.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.di.component.GroupAddArticleComponent;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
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
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.FragmentComponentBuilder;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.util.StringUtils;
import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.presenter.UserResourcePresenter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

public class GroupAddArticleFragment extends BaseFragment<UserResourcePresenter>
        implements
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        UserResourceContract.UserResourceView {

    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Inject
    SupportQuickAdapter adapter;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;

    /**
     * Id of the group that tapped entries are added to; read from the arguments in initData.
     */
    private String resourceId;
    /**
     * Travels as text in the arguments and is parsed back to an int in initData.
     */
    private int resourceType;

    /**
     * Becomes true once showMessageTip runs and never resets; onBackPressedSupport then reports
     * RESULT_OK.
     */
    private boolean hasChanged;


    /**
     * The type is stored as a String, for example 8 as "8", so initData parses it back with
     * StringUtils.toInt; initData expects the arguments this method sets.
     */
    public static GroupAddArticleFragment newInstance(String resourceId, int resourceType) {
        Bundle args = new Bundle();
        args.putString("resourceId", resourceId);
        args.putString("resourceType", String.valueOf(resourceType));
        GroupAddArticleFragment fragment = new GroupAddArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fills mPresenter, adapter and itemDecoration; initData uses all three, so injection has
        // to have run first.
        GroupAddArticleComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflate the layout of this fragment
        return inflater.inflate(R.layout.fragment_article_group_add_article, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        this.resourceId = args.getString("resourceId");
        this.resourceType = StringUtils.toInt(args.getString("resourceType"));

        // The list is wired before the first request so results arriving through showResources
        // have an adapter to land in.
        setupRecyclerView();

        // Sends the same request as onRefresh, so opening the screen and swiping down load the
        // same first page.
        mPresenter.refreshFavorites(String.valueOf(5));
    }

    private void setupRecyclerView() {
        // Header row is built in code with padding only on the left and top. Its size is given in
        // pixels because getDimension already converts the sp resource, and bold is faked by the
        // paint.
        TextView tvHeader = new TextView(mContext);
        tvHeader.setPadding(
                getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin),
                getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin),
                0,
                0);
        tvHeader.setText("最近阅读");
        tvHeader.setTextColor(getResources().getColor(R.color.text_3A393E));
        tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.public_font_14sp));
        tvHeader.getPaint().setFakeBoldText(true);

        swipeRefreshLayout.setOnRefreshListener(this);

        adapter.setHeaderView(tvHeader);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        // Passing recyclerView ties load-more to that list's scrolling; onLoadMoreRequested fires
        // when its end is reached.
        adapter.setOnLoadMoreListener(this, recyclerView);

        // Both the decoration and the adapter attached here are undone in onDestroyView.
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setData(@Nullable Object msg) {
        // Only a Message whose what equals ArgsUtil.WHAT_RELOAD reloads; any other object, null
        // included, is ignored.
        if (msg instanceof Message && ((Message) msg).what == ArgsUtil.WHAT_RELOAD){
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshFavorites(String.valueOf(5));
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page with the same argument as the refresh; appendResources and the
        // onLoadMore callbacks below are the view side of this paging.
        mPresenter.loadMoreFavorites(String.valueOf(5));
    }

    @Override
    @OnClick({R.id.btn_toolbar_right})
    public void onClick(View view) {
        // pop() leaves directly, while the RESULT_OK hand-off lives in onBackPressedSupport.
        if (view.getId() == R.id.btn_toolbar_right) {
            pop();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position excludes the header row, so getItem indexes the data list directly; the
        // tapped entry's own id is added to the group id from the arguments.
        BaseResource resource = (BaseResource) adapter.getItem(position);
        mPresenter.addResourceToGroup(this.resourceId, resource.getResourceId());
    }

    @Override
    public Context getActivityContext() {
        return mContext;
    }

    @Override
    public <T extends BaseResource> void showResources(List<T> resources) {
        // setNewData replaces all rows, as for a first page or a refresh.
        adapter.setNewData(resources);
    }

    @Override
    public <T extends BaseResource> void appendResources(List<T> resources) {
        // addData appends a further page after the existing rows.
        adapter.addData(resources);
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Passing true hides the load-more footer once no pages remain.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showMessageTip() {
        // Marks the group as changed before the toast, so a later back press returns RESULT_OK.
        hasChanged = true;
        CommonToast.makeText(mContext, 2).show();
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
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Hides the keyboard, then sets the result only if at least one entry was added, before
        // the base class handles the back press.
        hideKeyboard();
        if (hasChanged) {
            setFragmentResult(Activity.RESULT_OK, new Bundle());
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        // Undoes everything setupRecyclerView attached, because the injected adapter and
        // decoration are fields that outlive this view.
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
        // Released only here, since they are held from injection until the fragment itself ends.
        this.itemDecoration = null;
        this.adapter = null;
    }

}
