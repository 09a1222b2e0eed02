/*
 * Drives the discover tab of the main screen. The presenter pushes a DiscoverList and further
 * pages into the DiscoverView, and this fragment turns taps on tabs, cards and menu items into
 * navigation. Data comes in through the MainCardView callbacks: setDiscoverList, showDiscoverList,
 * and the loading and error methods. Loading more is a small state machine held in loadMoreState
 * and fed back to the view through setLoadMoreState. The adapter listeners and discoverHandler are
 * attached in initData. Login, logout and push events from the event bus trigger a reload or show
 * the recommend badge.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.ActivityModule;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.di.component.MainCardComponent;
import com.quavevex.reading.mvp.contract.MainCardContract;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.Discover;
import com.quavevex.reading.mvp.model.entity.resource.expand.DiscoverList;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.MainCardPresenter;
import com.quavevex.reading.mvp.ui.magazine.fragment.MagazineStoreFragment;
import com.quavevex.reading.mvp.ui.main.activity.MainActivity;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.search.fragment.SearchFragment;
import com.quavevex.reading.mvp.ui.user.dialog.UserMenuCallback;
import com.quavevex.reading.mvp.ui.user.dialog.UserMenuDialog;
import com.quavevex.reading.mvp.ui.user.fragment.MemberCenterFragment;
import com.quavevex.reading.mvp.ui.user.fragment.UserCardBagFragment;
import com.quavevex.reading.mvp.ui.user.fragment.UserCenterFragment;
import com.quavevex.reading.mvp.ui.user.fragment.UserSettingFragment;
import com.quavevex.reading.widget.discover.DiscoverHandler;
import com.quavevex.reading.widget.discover.DiscoverView;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;

/**
 * 首页-发现
 */
public class DiscoverFragment extends BaseFragment2<MainCardPresenter> implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        MainCardContract.MainCardView, UserMenuCallback {
    @BindView(R.id.tv_search_keyword) TextView tvSearchKeyword;
    @BindView(R.id.tv_resource_magazine) TextView tvResourceMagazine;
    @BindView(R.id.iv_resource_magazine) ImageView ivResourceMagazine;
    @BindView(R.id.discover_view) DiscoverView mDiscoverView;
    @BindView(R.id.tv_tab_calendar) TextView tvTabCalendar;
    @BindView(R.id.v_main_tab_recommend_tag) View vRecommendTag;

    @Inject com.jess.arms.http.imageloader.ImageLoader imageLoader;
    /**
     * Last full list passed to setDiscoverList. onLazyInitView uses it to skip a reload, and
     * shouldShowLoadMore counts its items. Pages added through showDiscoverList do not replace it.
     */
    public DiscoverList discoverList;
    /**
     * Starts as Available so the load-more control can show before any page has loaded.
     */
    private LoadMoreState loadMoreState = LoadMoreState.Available;

    public static DiscoverFragment newInstance() {
        Bundle args = new Bundle();
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // The component is built with this fragment as the view and fills its @Inject fields, such
        // as imageLoader.
        MainCardComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLazyInit(false);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_discover, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupDiscoverView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Discover data is fetched only when nothing has been loaded yet, but the top card is
        // requested on every call.
        if (discoverList == null || discoverList.isEmpty()) presenter.loadDiscover();
        presenter.loadTopCard();
        // The day of the month is padded to two digits: the 5th gives "05" and the 23rd gives
        // "23".
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String strDay = day < 10 ? new String("0" + day) : String.valueOf(day);
        tvTabCalendar.setText(strDay);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A load-more still marked Loading when the page was left is set back to Available on
        // return. This also reruns shouldShowLoadMore for the view.
        if (loadMoreState == LoadMoreState.Loading) {
            setLoadMoreState(LoadMoreState.Available);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onRefreshRequested() {
        // Reloads discover data from the start, as onRefreshClick and the login and logout events
        // also do.
        presenter.loadDiscover();
    }

    @Override
    @OnClick({R.id.iv_resource_magazine, R.id.view_search,
            R.id.v_main_tab_recommend, R.id.v_main_tab_user,
            R.id.v_main_tab_find, R.id.v_main_tab_more, R.id.tv_resource_magazine})
    public void onClick(View v) {
        switch (v.getId()) {
            // The image carries the SimpleResource that setMagazineResource stored under
            // tag_key_common. That resource is marked expanded after the store page is started.
            case R.id.iv_resource_magazine:
                start(MagazineStoreFragment.newInstance());
                presenter.markCardExpanded((SimpleResource) v.getTag(R.id.tag_key_common));
                break;
            case R.id.tv_resource_magazine:
                start(MagazineStoreFragment.newInstance());
                break;
            case R.id.view_search:
                start(SearchFragment.newInstance());
                break;
            case R.id.v_main_tab_recommend:
                start(HomepageFragment.newInstance(HomepageFragment.TYPE_EDITOR));
                // Opening the editor tab clears the badge that onPushTextMessage shows.
                if (vRecommendTag.getVisibility() == View.VISIBLE) {
                    vRecommendTag.setVisibility(View.GONE);
                }
                break;
            case R.id.v_main_tab_user:
                // A logged-out user gets the route with no arguments, the same one onLoginClick
                // uses.
                if (presenter.isLoggedIn()) {
                    start(UserResourceFragment.newInstance());
                } else {
                    start((me.yokeyword.fragmentation.e) ResourceRouter.route());
                }
                break;
            case R.id.v_main_tab_find:
                r().a(
                        R.anim.v_fragment_enter, 0, 0, R.anim.v_fragment_exit).b(WebsiteFragment.createInstance());
                break;
            case R.id.v_main_tab_more:
                // Shows the user menu with this fragment as its callback. Its choices arrive in
                // the UserMenuCallback methods further down.
                UserMenuDialog
                        .createDefault()
                        .setListener(this)
                        .show(getFragmentManager());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Discover discover = (Discover) adapter.getItem(position);
        // A tapped module opens its first resource only when it has at least one resource, and
        // never for template type 50.
        if (discover.getTemplateType() != 50
                && discover.getResources() != null
                && discover.getResources().size() > 0) {
            openResource((ModuleResourceItem) discover.getResources().get(0));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Discover discover;
        switch (view.getId()) {
            // The "more" link opens the full list for this module, using its name, id and type.
            case R.id.tv_resource_more:
                discover = (Discover) adapter.getItem(position);
                start(ModuleResourceListFragment.newInstance(discover.getResourceName(),
                        discover.getResourceId(), discover.getResourceType()));
                break;
            case R.id.btn_magazine_store:
                start(MagazineStoreFragment.newInstance());
                break;
            case R.id.layout_publisher:
                discover = (Discover) adapter.getItem(position);
                // The publisher row routes to the store of the module's first resource.
                SimplePublisher simplePublisher = ((ModuleResourceItem) discover.getResources().get(0)).getStore();
                start((me.yokeyword.fragmentation.e) ResourceRouter.route(simplePublisher.getResourceId(),
                        simplePublisher.getResourceType()));
                break;
            case R.id.iv_resource_cover_one:
            case R.id.iv_resource_cover_two:
            case R.id.iv_resource_cover_three:
            case R.id.iv_resource_cover_four:
            case R.id.iv_resource_cover_five:
            case R.id.iv_resource_cover_six:
                // Each cover view carries its ModuleResourceItem under the v_resource tag. A view
                // without that tag, or with another type in it, is ignored.
                if (view.getTag(R.id.v_resource) == null
                        || !(view.getTag(R.id.v_resource) instanceof ModuleResourceItem)) {
                    return;
                }
                ModuleResourceItem moduleResourceItem = (ModuleResourceItem) view.getTag(R.id.v_resource);
                openResource(moduleResourceItem);
                break;
        }
    }

    /**
     * A non-empty appUrl wins and is handed to MainActivity as a path. Otherwise the router builds
     * a page from the resource's name, id and type, its store's id and type, and its web URL. If
     * the router returns null, nothing opens.
     */
    private void openResource(ModuleResourceItem resource) {
        String appUrl = resource.getAppUrl();
        if (!TextUtils.isEmpty(appUrl)) {
            MainActivity.startWithPath(activity, appUrl);
        } else {
            SimplePublisher store = resource.getStore();
            me.yokeyword.fragmentation.h fragment = ResourceRouter.route(resource.getResourceName(), resource.getResourceId(),
                    resource.getResourceType(), store.getResourceId(), store.getResourceType(), resource.getWebUrl());
            if (fragment != null) {
                start((me.yokeyword.fragmentation.e) fragment);
            }
        }
    }

    @Override
    public FragmentActivity getSupportActivity() {
        return supportActivity;
    }

    @Override
    public void setMagazineResource(SimpleResource simpleResource) {
        // Without a magazine resource, the text entry shows and the image is hidden. With one, the
        // store image is loaded and the resource is kept in the image's tag for onClick. The text
        // becomes INVISIBLE rather than GONE, so it keeps its layout space.
        if (simpleResource == null) {
            tvResourceMagazine.setVisibility(View.VISIBLE);
            ivResourceMagazine.setVisibility(View.GONE);
        } else {
            ImageLoaderUtils.loadImage(activity, imageLoader, ivResourceMagazine,
                    simpleResource.getStore().getDisplayImageUrl());
            ivResourceMagazine.setTag(R.id.tag_key_common, simpleResource);
            tvResourceMagazine.setVisibility(View.INVISIBLE);
            ivResourceMagazine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only onLoadMore does any work. Resource, module and tag clicks reach the fragment through
     * the adapter listeners instead, so the other three callbacks stay empty.
     */
    private DiscoverHandler discoverHandler = new DiscoverHandler() {
        @Override
        public void onLoadMore() {
            // Loading is set at once, and the presenter is asked for more 500 ms later, posted on
            // the DiscoverView. setLoadMoreAvailable, setLoadMoreUnavailable and showLoadMoreError
            // are the ways out of Loading, besides onSupportVisible.
            setLoadMoreState(LoadMoreState.Loading);
            mDiscoverView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.loadMoreDiscover();
                }
            }, 500L);
        }

        @Override
        public void onResourceClick(BaseResource resource, BasePublisher simpleUser) {

        }

        @Override
        public void onDiscoverClick(Discover discover) {

        }

        @Override
        public void onTagClick(String tag, int position) {

        }
    };

    private void setupDiscoverView() {
        // Routes view events to this fragment. mDiscoverView is dereferenced here, so it must
        // already be bound.
        mDiscoverView.setDiscoverHandler(discoverHandler);
        mDiscoverView.adapter.setOnItemClickListener(this);
        mDiscoverView.adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void setDiscoverList(DiscoverList discoverList) {
        // Replaces the whole list and keeps it for onLazyInitView and shouldShowLoadMore.
        this.discoverList = discoverList;
        mDiscoverView.setData(discoverList);
    }

    @Override
    public void showDiscoverList(List<Discover> discoverList) {
        // Appends a page to the view only; the discoverList field stays as it was.
        mDiscoverView.appendData(discoverList);
    }

    @Override
    public void showEmptyIfNeeded() {
        // The loading view is shown only when it is not already up and the adapter has no rows. A
        // refresh over existing content therefore leaves the list visible.
        if (!mDiscoverView.isLoadingShown()
                && mDiscoverView.getMRecyclerView().getAdapter().getItemCount() <= 0) {
            mDiscoverView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        mDiscoverView.hideLoading();
    }

    @Override
    public void showRetry() {
        // Retry and load errors share the empty view; a load error also shows its message.
        mDiscoverView.showEmpty();
    }

    @Override
    public void showLoadError(String message) {
        mDiscoverView.showEmpty();
        showMessage(message);
    }

    @Override
    public void setLoadMoreAvailable() {
        setLoadMoreState(LoadMoreState.Available);
    }

    @Override
    public void setLoadMoreUnavailable() {
        setLoadMoreState(LoadMoreState.Unavailable);
    }

    @Override
    public void showLoadMoreError(String message) {
        // A failed load-more goes back to Available, so the control stays and the user can try
        // again.
        setLoadMoreState(LoadMoreState.Available);
        showMessage(message);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(activity, message);
    }

    public void setLoadMoreState(LoadMoreState state) {
        // Every state change is pushed to the view at once by recomputing whether the control
        // shows.
        this.loadMoreState = state;
        mDiscoverView.setShowLoadMore(shouldShowLoadMore());
    }

    public void refresh() {
        // Only scrolls back to the top. Unlike onRefreshRequested, it loads nothing.
        mDiscoverView.resetScroll();
    }

    /**
     * 判断是否显示加载更多按钮
     */
    private boolean shouldShowLoadMore() {
        // Unavailable always hides the control, and with no list yet it shows. Otherwise it shows
        // below 200 items: 150 items give true and 200 give false. Loading still counts as shown.
        if (loadMoreState == LoadMoreState.Unavailable) {
            return false;
        }
        if (discoverList == null || discoverList.getItems() == null) {
            return true;
        }
        return discoverList.getItems().size() < 200;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Login and logout both reload discover data from the start.
     */
    @Subscriber(tag = "UserLogin")
    private void onUserLogin(SimpleUser user) {
        presenter.loadDiscover();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber(tag = "UserLogout")
    private void onUserLogout(Message msg) {
        presenter.loadDiscover();
    }

    @Subscriber(tag = "PushTextMessageRecommend")
    private void onPushTextMessage(Message msg) {
        // Shows the badge on the editor tab until that tab is opened.
        vRecommendTag.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(@Nullable Object result) {
    }

    // The user menu opened from the "more" tab: each item opens its page from here.
    @Override
    public void onUserCenterClick() {
        start(UserCenterFragment.newInstance());
    }

    @Override
    public void onLoginClick() {
        // Takes the same route as the user tab when no one is logged in.
        start((me.yokeyword.fragmentation.e) ResourceRouter.route());
    }

    @Override
    public void onCardBagClick() {
        start(UserCardBagFragment.newInstance());
    }

    @Override
    public void onMemberCardClick() {
        start(MemberCenterFragment.newInstance());
    }

    @Override
    public void onSettingClick() {
        start(UserSettingFragment.newInstance());
    }

    @Override
    public void onRefreshClick() {
        presenter.loadDiscover();
    }

    /**
     * Available and Loading both let the load-more control show; only Unavailable hides it.
     */
    private enum LoadMoreState {
        Available, Unavailable, Loading
    }
}
