/*
 * Shows one user's article groups as a paged list inside the personal homepage, and lets the user
 * open an item or create a new group. The presenter pushes data back through setData,
 * appendResources and the onLoadMore callbacks, and each of these hands it straight to the
 * injected adapter. onLoadMoreRequested asks for further pages with the same user id that initData
 * used for the first refresh. A footer row opens the create dialog, and a reload Message that
 * arrives through onAction refreshes the list. The injected adapter, layout manager and decoration
 * stay alive across onDestroyView and are dropped only in onDestroy.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.PresenterListFragment;
import com.quavevex.reading.app.base.RecyclerViewProvider;
import com.quavevex.reading.app.dialog.DialogActionListener;
import com.quavevex.reading.di.component.PersonalArticleGroupComponent;
import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;
import com.quavevex.reading.mvp.presenter.UserResourcePresenter;
import com.quavevex.reading.mvp.ui.articleGroup.dialog.CreateArticleGroupDialog;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

/***
 * 个人主页-专刊
 *
 * */
public class PersonalArticleGroupFragment extends PresenterListFragment<UserResourcePresenter>
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerViewProvider, DialogActionListener, UserResourceContract.UserResourceView {
    /**
     * Filled from R.id.recycler_view by PersonalArticleGroupFragment_ViewBinding and set back to
     * null by its unbind, so it is usable only while the view exists.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Injected in setupFragmentComponent and nulled only in onDestroy, so the same adapter
     * instance is reused if the view is torn down and built again.
     */
    @Inject
    SupportQuickAdapter adapter;
    @Inject
    RecyclerView.LayoutManager layoutManager;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;

    /**
     * Carries an empty bundle; the user id for every request comes from the presenter instead.
     */
    public static PersonalArticleGroupFragment newInstance() {
        Bundle args = new Bundle();
        PersonalArticleGroupFragment fragment = new PersonalArticleGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fills this class's @Inject fields; initViews dereferences adapter, layoutManager and
        // itemDecoration, so this has to run before initData.
        PersonalArticleGroupComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_personal_homepage_group, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getArguments();
        // The views and adapter are wired before the first refresh, so the adapter is already
        // attached when the presenter calls setData.
        initViews();
        mPresenter.refreshFavorites(mPresenter.getUserId());
    }

    private void initViews() {
        // Pads left and bottom by activity_horizontal_margin and leaves top and right at 0.
        recyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0, 0, getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
        adapter.openLoadAnimation();
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Because the adapter outlives the view, any footer from an earlier view is cleared first;
        // without this a second footer would be stacked each time the view is rebuilt.
        adapter.removeAllFooterView();
        View footer = getLayoutInflater().inflate(R.layout.view_footer_user_personal_homepage_article_group, null);
        // In this class only the footer has this fragment as its click listener, which is why
        // onClick does not check the view id.
        footer.setOnClickListener(this);

        adapter.addFooterView(footer);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the same presenter user id as initData, so appended pages continue the same list.
        mPresenter.loadMoreFavorites(mPresenter.getUserId());
    }

    @Override
    public void onClick(View v) {
        // Passes null to newInstance and registers this fragment as the action listener, so the
        // dialog's events reach onAction.
        CreateArticleGroupDialog.newInstance(null)
                .setActionListener(this)
                .show(getFragmentManager());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast expects every adapter row to be a UserResourceItem. The route is built from the
        // item's name, id, type and web url plus its store's id and type. A null route means there
        // is nothing to open, and the click is ignored.
        UserResourceItem item = (UserResourceItem) adapter.getItem(position);
        BasePublisher publisher = item.getStore();
        me.yokeyword.fragmentation.h fragment = ResourceRouter.route(item.getResourceName(), item.getResourceId(), item.getResourceType(), publisher.getResourceId(), publisher.getResourceType(), item.getWebUrl());
        // Starts the page from the parent fragment, which must be an h, rather than from this
        // child list fragment.
        if (fragment != null) {
            ((me.yokeyword.fragmentation.h) getParentFragment()).start(fragment);
        }
    }

    @Override
    public Context getActivityContext() {
        return mContext;
    }

    @Override
    public <T extends BaseResource> void setData(List<T> datas) {
        // Replaces all rows, while appendResources adds the new rows after the existing ones.
        adapter.setNewData(datas);
    }

    @Override
    public <T extends BaseResource> void appendResources(List<T> datas) {
        adapter.addData(datas);
    }

    @Override
    public void showError(String message) {
        showMessage(message);
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Passing true hides the load-more row once the last page has been reached.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        // Puts the load-more row into its failure state.
        adapter.loadMoreFail();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public void onAction(Object event) {
        // Events that are not a Message, and messages with any other what value, are ignored.
        if (event instanceof Message) {
            Message msg = (Message) event;
            // what == 2: the list has to be reloaded
            if (msg.what == ArgsUtil.WHAT_RELOAD)
                mPresenter.refreshFavorites(mPresenter.getUserId());
        }
    }

    @Override
    public void showLoadingMessage(String message) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the layout manager, the decoration and the listeners, so the adapter, which
        // lives on until onDestroy, keeps no link to the destroyed RecyclerView or to this
        // fragment's callbacks.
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
        // The injected objects are released only here, because onDestroyView keeps them for a view
        // that may be recreated.
        this.layoutManager = null;
        this.itemDecoration = null;
        this.adapter = null;
    }
}
