/*
 * Lists a user's favorites in a paged list inside a parent fragment, with load-more but no
 * pull-to-refresh. The presenter and context come from PresenterListFragment. The user id is read
 * from the presenter for both the first page and every further page. Results return through the
 * UserResourceView callbacks into the injected adapter. A tapped item is routed to a destination,
 * which the parent fragment is asked to open. getRecyclerView exposes the bound list through
 * RecyclerViewProvider.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.PresenterListFragment;
import com.quavevex.reading.app.base.RecyclerViewProvider;
import com.quavevex.reading.di.component.PersonalArticleGroupComponent;
import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;
import com.quavevex.reading.mvp.presenter.UserResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.h;

/**
 * <p>
 * 个人主页文章分组 - 收藏
 * </p>
 */
public class PersonalArticleGroupFavoriteFragment extends PresenterListFragment<UserResourcePresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerViewProvider, UserResourceContract.UserResourceView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Inject
    RecyclerView.LayoutManager layoutManager;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;
    @Inject
    SupportQuickAdapter adapter;

    public static PersonalArticleGroupFavoriteFragment newInstance() {
        // The fragment is created with an empty arguments Bundle.
        Bundle args = new Bundle();
        PersonalArticleGroupFavoriteFragment fragment = new PersonalArticleGroupFavoriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fills the @Inject fields with this fragment as the component's view; initView depends on
        // them being set.
        PersonalArticleGroupComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_personal_homepage_group, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getArguments();
        initView();
        // The first page is requested after the adapter is attached, for whatever user id the
        // presenter holds at this point.
        presenter.refreshFavorites(presenter.getUserId());
    }
    
    private void initView() {
        // The left and bottom padding use activity_horizontal_margin, and the top and right are
        // zero.
        recyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0, 0, getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
        adapter.openLoadAnimation();
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the bound view, which is null once the binding has been unbound.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }
    
    /**
     * Messages are ignored, so this fragment has no reload path through setData.
     */
    @Override
    public void setData(@Nullable Object message) {
        
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the presenter's user id again, so later pages match the first only while that id is
        // unchanged.
        presenter.loadMoreFavorites(presenter.getUserId());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter holding UserResourceItem objects; the route uses six
        // values, including the web URL.
        UserResourceItem item = (UserResourceItem) adapter.getItem(position);
        BasePublisher store = item.getStore();

        h targetFragment = ResourceRouter.route(
                item.getResourceName(),
                item.getResourceId(),
                item.getResourceType(),
                store.getResourceId(),
                store.getResourceType(),
                item.getWebUrl()
        );
        // Navigation goes through the parent fragment, so this fragment must be hosted inside a
        // parent of type h; any other parent makes the cast throw.
        if (targetFragment != null) {
            ((h) getParentFragment()).b(targetFragment);
        }
    }

    @Override
    public void showEmpty(String msg) {

    }

    @Override
    public void showError(String errMessage) {
        // Errors go through showMessage as text; the list itself does not change.
        showMessage(errMessage);
    }

    @Override
    public Context getViewContext() {
        // Returns the context provided by the base class.
        return context;
    }

    @Override
    public <T extends BaseResource> void showResources(List<T> data) {
        adapter.setNewData(data);
    }

    @Override
    public <T extends BaseResource> void appendResources(List<T> data) {
        adapter.addData(data);
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Marks that there are no more pages, so scrolling stops requesting further ones.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        // Only the list is detached here, since this fragment has no swipe layout; the injected
        // objects stay until onDestroy.
        super.onDestroyView();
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
        
        // Nulling the injected references lets them be collected; only a new injection fills them
        // again.
        this.layoutManager = null;
        this.itemDecoration = null;
        this.adapter = null;
    }
}
