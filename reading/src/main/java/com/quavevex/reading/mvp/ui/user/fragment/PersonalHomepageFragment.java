/*
 * Builds the personal homepage from four parts: a header with the current user's avatar, blurred
 * background, name, member badge and channel; a magazine list and a reading list filled through
 * showResources; and a two-tab area hosting PersonalArticleGroupFragment and
 * PersonalArticleGroupFavoriteFragment in fl_container. initData wires the views, shows the user
 * info from the presenter, then requests resources and history. Switching tabs swaps the visible
 * child and also changes currentRecyclerView, the list whose nested scrolling the outer scroll
 * listener turns on or off. Buttons and list items push new pages onto this fragment's stack.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.widget.ScrollFixedRecyclerview;
import com.quavevex.commonres.widget.StickyNestedScrollView;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.base.RecyclerViewProvider;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.MemberBadge;
import com.quavevex.reading.di.component.PersonalHomepageComponent;
import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.UserResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.user.view.tab.MyPageNavigationView;
import com.quavevex.reading.mvp.ui.user.view.tab.TextTabItem;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.ruffian.library.widget.RTextView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 个人主页
 *
 * @see BaseFragment
 */
@Route(path = "/homepage/personal")
public class PersonalHomepageFragment extends BaseFragment<UserResourcePresenter> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, UserResourceContract.UserResourceView, me.majiajie.pagerbottomtabstrip.b.a_2 {
    /**
     * Used as indices into fragments. The tabs are added in the same order in initViews, so the
     * first tab corresponds to fragments[0].
     */
    private static final int ARTICLE_GROUP_TAB = 0;
    private static final int FAVORITE_GROUP_TAB = 1;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.layout_header)
    View layoutHeader;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_user_avatar)
    SupportImageView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_member_type)
    ImageView ivUserMemberType;
    @BindView(R.id.tv_user_source)
    RTextView tvUserSource;
    @BindView(R.id.scroll_view)
    StickyNestedScrollView scrollView;
    @BindView(R.id.recycler_view_magazine)
    ScrollFixedRecyclerview recyclerViewMagazine;
    @BindView(R.id.recycler_view_reading)
    ScrollFixedRecyclerview recyclerViewReading;
    @BindView(R.id.tab_article_group)
    MyPageNavigationView tabArticleGroup;
    @Inject
    @Named("Magazine")
    SupportQuickAdapter magazineAdapter;
    @Inject
    @Named("Magazine")
    RecyclerView.ItemDecoration magazineItemDecoration;
    @Inject
    @Named("Resource")
    SupportQuickAdapter resourceAdapter;
    @Inject
    @Named("Resource")
    RecyclerView.ItemDecoration resourceItemDecoration;
    @Inject
    ImageLoader imageLoader;

    /**
     * Holds the two child fragments at ARTICLE_GROUP_TAB and FAVORITE_GROUP_TAB. initViews fills
     * it, either with new instances or with the children found after a restore.
     */
    private me.yokeyword.fragmentation.h[] fragments = new me.yokeyword.fragmentation.h[2];

    /**
     * The visible child's list that the outer scroll listener toggles. It stays null until the
     * first scroll or tab change sets it.
     */
    private RecyclerView currentRecyclerView;

    public static PersonalHomepageFragment newInstance() {
        Bundle args = new Bundle();
        PersonalHomepageFragment fragment = new PersonalHomepageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        PersonalHomepageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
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
        View v = inflater.inflate(R.layout.fragment_user_personal_homepage, container, false);
        // Adds a top margin the height of the status bar to the header and to both placeholders,
        // so that content is not drawn under the status bar.
        ImmersionBar.setTitleBarMarginTop(_mActivity, v.findViewById(R.id.layout_header), v.findViewById(R.id.toolbar_placeholder), v.findViewById(R.id.background_placeholder));
        return v;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbar(R.id.toolbar, R.string.text_search);
        initViews();
        //初始化用户信息
        showUserInfo(presenter.isLogin(), presenter.getUser());
        // showResources chooses the target list from the data it receives, not from which of these
        // two requests produced it.
        presenter.refreshResources();
        presenter.refreshHistory();
    }

    private void initViews() {
        // Both children are created only when no PersonalArticleGroupFragment child exists yet;
        // loadMultipleRootFragment then adds both to fl_container and shows the ARTICLE_GROUP_TAB
        // one.
        me.yokeyword.fragmentation.h fragment = findChildFragment(PersonalArticleGroupFragment.class);
        if (fragment == null) {
            fragments[ARTICLE_GROUP_TAB] = PersonalArticleGroupFragment.newInstance();
            fragments[FAVORITE_GROUP_TAB] = PersonalArticleGroupFavoriteFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_container, ARTICLE_GROUP_TAB, fragments[ARTICLE_GROUP_TAB], fragments[FAVORITE_GROUP_TAB]);
        } else {
            // 子Fragment已恢复，只需取回它们的引用
            fragments[ARTICLE_GROUP_TAB] = fragment;
            fragments[FAVORITE_GROUP_TAB] = findChildFragment(PersonalArticleGroupFavoriteFragment.class);
        }

        // Tabs are added in index order (created groups first, favourites second) and this
        // fragment is registered via addTabItemSelectedListener.
        tabArticleGroup.custom()
                .addItem(createTab("创建的专刊"))
                .addItem(createTab("收藏的专刊"))
                .build()
                .addTabItemSelectedListener(this);

        recyclerViewMagazine.setAdapter(magazineAdapter);
        recyclerViewMagazine.addItemDecoration(magazineItemDecoration);
        magazineAdapter.setOnItemClickListener(this);

        recyclerViewReading.setAdapter(resourceAdapter);
        recyclerViewReading.addItemDecoration(resourceItemDecoration);
        resourceAdapter.setOnItemClickListener(this);

        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the app bar that has collapsed. For example, with a total scroll
                // range of 400 and an offset of -100 this gives 0.25, so the header fades to an
                // alpha of 0.75.
                float moreInfoAlpha = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();

                layoutHeader.setAlpha((1F - moreInfoAlpha));
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Until a tab change sets currentRecyclerView, the list of the first child is
                // fetched lazily here. It stays null if that child has no view yet, and the null
                // check below then skips the toggle.
                if (currentRecyclerView == null) {
                    currentRecyclerView = ((RecyclerViewProvider) fragments[ARTICLE_GROUP_TAB]).getRecyclerView();
                }
                if (currentRecyclerView == null)
                    return;
                // childView is the scroll content, so its height minus the viewport height is the
                // maximum scrollY. With content of 3000 and a viewport of 1800 that maximum is
                // 1200: a scrollY of 1200 enables nested scrolling, and 1199 disables it.
                View childView = v.getChildAt(0);
                // the inner list may only scroll once the outer view has reached its bottom
                if (scrollY == (childView.getMeasuredHeight() - v.getMeasuredHeight())) {
                    currentRecyclerView.setNestedScrollingEnabled(true);
                } else {
                    currentRecyclerView.setNestedScrollingEnabled(false);
                }
            }
        });
    }

    private me.majiajie.pagerbottomtabstrip.a.a_2 createTab(String title) {
        // Builds a TextTabItem from this fragment's context; the title is the only property set.
        TextTabItem item = new TextTabItem(context);
        item.setTitle(title);
        return item;
    }

    @Override
    public void c(int index) {

    }

    @Override
    public void c(int index, int old) {
        // Shows fragments[index] and hides fragments[old], then points currentRecyclerView at the
        // newly shown child's list so that the scroll listener toggles the right one. Both indices
        // are used directly as array positions, so only 0 and 1 are valid, and each child must
        // implement RecyclerViewProvider.
        showHideFragment(fragments[index], fragments[old]);
        currentRecyclerView = ((RecyclerViewProvider) fragments[index]).getRecyclerView();
    }

    /**
     * Every id listed here is attached to this method by the view binding. btn_user_history and
     * btn_more_history share one case, and btn_user_follow passes the presenter's user id along.
     */
    @OnClick({R.id.btn_user_follow, R.id.btn_user_favorite, R.id.btn_user_history, R.id.btn_user_updated, R.id.btn_more_magazine, R.id.btn_more_history, R.id.btn_toolbar_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_toolbar_right: {
                start(MemberCenterFragment.newInstance());
                break;
            }
            case R.id.btn_user_follow: {
                start(FollowedUserFragment.newInstance(presenter.getUserId()));
                break;
            }
            case R.id.btn_user_favorite: {
                start(FavoriteFragment.newDefaultInstance());
                break;
            }
            case R.id.btn_user_history:
            case R.id.btn_more_history: {
                start(HistoryFragment.newInstance());
                break;
            }
            case R.id.btn_user_updated: {
                start(UpdatedResourceFragment.newInstance());
                break;
            }
            case R.id.btn_more_magazine: {
                start(MyMagazineFragment.newInstance());
                break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows from both adapters are read as BaseResource and routed by name, id and type only; a
        // null route is ignored. The page starts on this fragment's own stack.
        BaseResource resource = (BaseResource) adapter.getItem(position);
        me.yokeyword.fragmentation.h fragment = ResourceRouter.route(resource.getResourceName(), resource.getResourceId(), resource.getResourceType());
        if (fragment != null) {
            start(fragment);
        }
    }

    @Override
    public Context getActivityContext() {
        return context;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showLoadingMessage(String message) {

    }

    @Override
    public void showUserInfo(boolean isLogin, SimpleUser user) {
        // When logged out, both the avatar and the blurred background load an empty URL and the
        // name shows the fixed guest label. Every access to user is guarded by isLogin, so user
        // may be null when isLogin is false.
        ImageLoaderUtils.loadImage(getContext(), imageLoader, ivUserAvatar, isLogin ? user.getDisplayImageUrl() : "");
        ImageLoaderUtils.loadBlurImage(context, imageLoader, ivBackground, isLogin ? user.getDisplayImageUrl() : "", 15);
        tvUserName.setText(isLogin ? user.getUsername() : "游客");
        // The badge is visible only for a logged-in VIP. The channel label is visible only when
        // logged in with a non-empty channel, and both are filled in only in the isLogin branch.
        ivUserMemberType.setVisibility(isLogin && user.isVip() ? View.VISIBLE : View.GONE);
        tvUserSource.setVisibility(isLogin && !TextUtils.isEmpty(user.getChannel()) ? View.VISIBLE : View.GONE);
        if (isLogin) {
            tvUserSource.setText(user.getChannel());
            ivUserMemberType.setImageResource(MemberBadge.getMemberTypeIcon(user.getPayType()));
        }
    }

    /**
     * The presenter hands the page both of its lists here: the reading history (rows of
     * UserResourceItem) and the subscribed magazines.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseResource> void showResources(List<T> resources) {
        // An empty list is ignored, so both lists keep their current rows. Otherwise the first
        // element decides where the whole list goes: a list starting with a UserResourceItem goes
        // to setResourceData, and any other non-empty list goes to setMagazineData.
        if (!resources.isEmpty() && resources.get(0) instanceof UserResourceItem) {
            setResourceData((List<UserResourceItem>) resources);
        } else if (!resources.isEmpty()) {
            setMagazineData((List<SimpleResource>) resources);
        }
    }

    @Override
    public void setMagazineData(List<SimpleResource> data) {
        magazineAdapter.setNewData(data);
    }

    @Override
    public void setResourceData(List<UserResourceItem> data) {
        resourceAdapter.setNewData(data);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both lists get the same teardown: layout manager, decoration and listeners are cleared,
        // so the adapters, which are kept until onDestroy, hold no references to the destroyed
        // views or to this fragment's callbacks.
        recyclerViewMagazine.setLayoutManager(null);
        recyclerViewMagazine.removeItemDecoration(magazineItemDecoration);
        magazineAdapter.release(recyclerViewMagazine);
        magazineAdapter.setOnLoadMoreListener(null, null);
        magazineAdapter.setOnItemClickListener(null);
        magazineAdapter.setOnItemChildClickListener(null);

        recyclerViewReading.setLayoutManager(null);
        recyclerViewReading.removeItemDecoration(resourceItemDecoration);
        resourceAdapter.release(recyclerViewReading);
        resourceAdapter.setOnLoadMoreListener(null, null);
        resourceAdapter.setOnItemClickListener(null);
        resourceAdapter.setOnItemChildClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected objects are released only here, after the view teardown in onDestroyView.
        this.imageLoader = null;
        this.magazineItemDecoration = null;
        this.magazineAdapter = null;
        this.resourceItemDecoration = null;
        this.resourceAdapter = null;
    }
}
