/*
 * Lists the followers of a publisher passed in as a SupportPublisher argument. Above the list is a
 * header showing the publisher's logo or name, its creator and one resource card.
 * setupFragmentComponent injects the adapter, item decoration and image loader into the @Inject
 * fields, and initData uses them. initData binds the header from the publisher and calls
 * presenter.loadList and presenter.refresh. The view-contract methods then fill the resource card,
 * replace or extend the follower list, and drive the adapter's load-more footer. Taps open other
 * pages through startFragment, and listeners and references are released in onDestroyView and
 * onDestroy.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.PublisherFollowerComponent;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.MemberBadge;
import com.quavevex.reading.mvp.contract.PublisherFollowerContract;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.publisher.SupportPublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.PublisherFollowersPresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;
import com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.ruffian.library.widget.RRelativeLayout;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.e;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;

/**
 * 频道关注者列表
 */
public class PublisherFollowerFragment extends BaseFragment2<PublisherFollowersPresenter>
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, PublisherFollowerContract.PublisherFollowerView {
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.layout_toolbar_container)
    FrameLayout layoutToolbarContainer;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_logo)
    SupportImageView ivToolbarLogo;
    @BindView(R.id.iv_user_member_type)
    ImageView ivUserMemberType;
    @BindView(R.id.iv_user_avatar)
    SupportImageView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_intro)
    TextView tvUserIntro;
    @BindView(R.id.layout_resource)
    RRelativeLayout layoutResource;
    @BindView(R.id.iv_resource_cover)
    SupportImageView ivResourceCover;
    @BindView(R.id.tv_resource_name)
    TextView tvResourceName;
    @BindView(R.id.tv_resource_intro)
    TextView tvResourceIntro;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * These injected fields are set from setupFragmentComponent onward, and onDestroy sets all
     * three back to null.
     */
    @Inject
    RecyclerView.ItemDecoration itemDecoration;
    @Inject
    SupportQuickAdapter adapter;
    @Inject
    ImageLoader imageLoader;

    /**
     * Read from the arguments in initData. The refresh, load-more, click and share paths all take
     * the publisher's resource id from it.
     */
    private SupportPublisher publisher;

    public static PublisherFollowerFragment newInstance(SupportPublisher publisher) {
        PublisherFollowerFragment fragment = new PublisherFollowerFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("publisher", publisher);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fills the @Inject fields that initRecyclerView and the header binders use.
        PublisherFollowerComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publisher_follower, container, false);
        // Pushes the toolbar down by the status bar height, so it starts below the status bar.
        ImmersionBar.setTitleBarMarginTop(activity, view.findViewById(R.id.layout_toolbar));
        return view;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Relies on newInstance having stored the publisher under the "publisher" key; every
        // header binder below reads this field.
        publisher = (SupportPublisher) getArguments().getSerializable("publisher");
        initToolbar(R.id.toolbar, publisher.getResourceName());
        setSwipeBackEnable(true);
        initRecyclerView();
        bindToolbar();
        bindCreator();
        // Both requests start here. Later refreshes come from pull-to-refresh and reloadData.
        presenter.loadList(publisher.getResourceId(), publisher.getResourceType());
        presenter.refresh(publisher.getResourceId());
    }

    /**
     * The adapter reports item taps and load-more requests back to this fragment, which passes
     * them on to the router or the presenter.
     */
    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        // Passing recyclerView lets the adapter watch that list's scrolling and call
        // onLoadMoreRequested near the end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
    }

    private void bindToolbar() {
        // Shows either the logo image or the text title, never both; a non-empty head image URL
        // selects the logo.
        ImageResource headImage = publisher.getHeadImage();
        if (!TextUtils.isEmpty(headImage.getUrl())) {
            // The ratio is applied only when both sides are positive. For example, a 300x100 logo
            // keeps a 3:1 shape, with its width following the height. A zero side leaves the
            // view's own sizing unchanged.
            if (headImage.getWidth() > 0 && headImage.getHeight() > 0) {
                ivToolbarLogo.setRatio(RatioDatumMode.DATUM_HEIGHT, headImage.getWidth(), headImage.getHeight());
            }
            ImageLoaderUtils.loadCircleImage(hostContext, imageLoader, ivToolbarLogo, headImage.getUrl());
            ivToolbarLogo.setVisibility(View.VISIBLE);
            tvToolbarTitle.setVisibility(View.GONE);
        } else {
            tvToolbarTitle.setText(publisher.getResourceName());
            ivToolbarLogo.setVisibility(View.GONE);
            tvToolbarTitle.setVisibility(View.VISIBLE);
        }
        // The toolbar container takes the publisher's main color in both branches.
        layoutToolbarContainer.setBackgroundColor(ColorUtils.parseColor(publisher.getMainColor()));
    }

    private void bindCreator() {
        // With no creator, the creator views keep whatever the layout gives them.
        SimpleUser creator = publisher.getCreator();
        if (creator != null) {
            ImageLoaderUtils.loadAvatar(getContext(), imageLoader, ivUserAvatar, creator.getDisplayImageUrl());
            tvUserName.setText(creator.getUsername());
            ivUserMemberType.setImageResource(MemberBadge.getMemberTypeIcon(creator.getPayType()));
            // Fixed label meaning channel owner, shown for every creator.
            tvUserIntro.setText("频道主");
        }
    }

    /**
     * Only presenter.refresh runs here; loadList is called once, from initData.
     */
    @Override
    public void onRefresh() {
        presenter.refresh(publisher.getResourceId());
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the list scrolls near its end.
        presenter.loadMore(publisher.getResourceId());
    }

    @OnClick({R.id.layout_user, R.id.layout_resource})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_user:
                startFragment((e) PublisherIntroFragment.newInstance(publisher));
                break;
            case R.id.layout_resource:
                // The card carries its SimpleResource as a tag only after showResourceInfo has
                // run, so a tap before that does nothing.
                if (v.getTag() != null) {
                    SimpleResource resource = (SimpleResource) v.getTag();
                    // Passes the resource's own name, id and type along with the publisher's id
                    // and type. The follower-store route passes only the store's id and type.
                    startFragment((e) ResourceRouter.route(resource.getResourceName(), resource.getResourceId(),
                            resource.getResourceType(), publisher.getResourceId(), publisher.getResourceType()));
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the store the tapped follower manages; a follower without one is not opened.
        SimpleUser user = (SimpleUser) adapter.getItem(position);
        if (user.getStore() != null && !TextUtils.isEmpty(user.getStore().getResourceId())) {
            startFragment((e) ResourceRouter.route(user.getStore().getResourceId(), user.getStore().getResourceType()));
        }
    }

    @Override
    public void reloadData() {
        // reloadData follows the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onShareClick() {
        // Sharing needs a non-empty resource id. The link is built from that id, and the dialog
        // also gets the publisher's name and summary.
        if (publisher != null && !TextUtils.isEmpty(publisher.getResourceId())) {
            String shareUrl = ShareUrlBuilder.buildShareUrl(publisher.getResourceId());
            DialogCommonShare
                    .newInstance(publisher.getResourceName(), publisher.getSummary(), shareUrl)
                    .show(getFragmentManager());
        }
    }

    @Override
    public Context getViewContext() {
        return hostContext;
    }

    @Override
    public void showResourceInfo(SimpleResource resource) {
        ImageLoaderUtils.loadImage(getContext(), imageLoader, ivResourceCover, resource.getCoverImageUrl());
        String title;
        // Type 1 resources get the year and issue appended. For example, name N, issue 3 becomes
        // N, then the year, 年, 3 and 期. Other types show the name alone.
        if (resource.getResourceType() == 1) {
            title = resource.getResourceName() + resource.getYear() + "年"
                    + resource.getIssue() + "期";
        } else {
            title = resource.getResourceName();
        }
        tvResourceName.setText(title);
        // The article count is joined to a fixed label meaning articles; for example, 12 gives
        // "12篇文章".
        tvResourceIntro.setText(resource.getArticlesCount() + "篇文章");
        layoutResource.setVisibility(View.VISIBLE);
        // The layout_resource click reads this tag, and the card becomes visible only once a
        // resource has been shown.
        layoutResource.setTag(resource);
    }

    @Override
    public void showFollowers(List<SimpleUser> followers) {
        // setNewData replaces the whole list, while appendFollowers below keeps the existing rows
        // and adds the new ones at the end.
        adapter.setNewData(followers);
    }

    @Override
    public void appendFollowers(List<SimpleUser> followers) {
        adapter.addData(followers);
    }

    @Override
    public void finishLoadMore() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // loadMoreEnd(true) hides the load-more footer instead of showing an end-of-list view.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        // Puts the load-more footer into its failed state, which the adapter lets the user tap to
        // retry.
        adapter.loadMoreFail();
    }

    @Override
    public void showLoading() {
        // Loading is shown with the swipe refresh spinner, whatever started the request.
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
        // The adapter and decoration live until onDestroy, longer than this view, so their ties to
        // recyclerView and to this fragment's listeners are cut here.
        recyclerView.removeItemDecoration(itemDecoration);
        adapter.release(recyclerView);
        adapter.setOnLoadMoreListener(null, null);
        adapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected objects after onDestroyView has already detached them from the list.
        itemDecoration = null;
        adapter = null;
        imageLoader = null;
    }
}
