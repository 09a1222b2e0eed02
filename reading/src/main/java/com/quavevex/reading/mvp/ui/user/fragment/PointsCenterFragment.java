/*
 * Shows the user's points page: a collapsing header with the balance and today's month and day,
 * above a two-page pager holding the exchange page and the earn page. initData builds the pager,
 * asks the presenter to refresh points, then fills the header from the presenter's current user.
 * When showPoints is called it overwrites the balance and fills the intro line from a points
 * record. Login, logout and user-refresh bus events refill the header and push fresh arguments
 * into both child pages through refreshFragments. Clicks on list items, on the title hint and on
 * the right toolbar button open other fragments with start.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.commonres.widget.textview.AlphanumTextView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.base.PresenterListFragment;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.di.component.UserPointsCenterComponent;
import com.quavevex.reading.mvp.contract.UserPointsCenterContract;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;
import com.quavevex.reading.mvp.model.entity.user.BasePoints;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.UserPointsCenterPresenter;
import com.quavevex.reading.mvp.ui.main.activity.MainActivity;
import com.quavevex.reading.mvp.ui.main.fragment.ModuleResourceListFragment;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.widget.util.AppBarStateChangeListener;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.xw.repo.VectorCompatTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.e;
import me.yokeyword.fragmentation.h;

import org.simple.eventbus.Subscriber;

/**
 * Registered under this route path with the ARouter library, so the page can be opened by path
 * without a direct class reference.
 */
@Route(path = "/page/points/center")
public class PointsCenterFragment extends BaseFragment<UserPointsCenterPresenter> implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        UserPointsCenterContract.UserPointsView {
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.tv_toolbar_title_hint)
    VectorCompatTextView tvToolbarTitleHint;
    @BindView(R.id.tv_toolbar_points)
    AlphanumTextView tvToolbarPoints;
    @BindView(R.id.tv_points_count)
    AlphanumTextView tvPointsCount;
    @BindView(R.id.tv_calendar_month)
    AlphanumTextView tvCalendarMonth;
    @BindView(R.id.tv_calendar_day)
    AlphanumTextView tvCalendarDay;
    @BindView(R.id.tv_points_intro)
    AlphanumTextView tvPointsIntro;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Inject
    ImageLoader imageLoader;
    /**
     * Created in initViewPager and cleared in onDestroy; refreshFragments checks it for null, so a
     * bus event that arrives before setup or after destruction does nothing.
     */
    private PointsCenterPagerAdapter pagerAdapter;
    AppBarStateChangeListener.State appBarState;

    public static PointsCenterFragment newInstance() {
        Bundle args = new Bundle();
        PointsCenterFragment fragment = new PointsCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the injection component with this fragment as the view and injects the @Inject
        // fields into it.
        UserPointsCenterComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected void initImmersionBar() {
        // Sets light status-bar text, dark navigation-bar icons and a navigation bar in the
        // primary color.
        ImmersionBar.with(this)
                . statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_points_center, container, false);
        View toolbar = view.findViewById(R.id.toolbar);
        View header = view.findViewById(R.id.layout_header);
        View toolbarPlaceholder = view.findViewById(R.id.toolbar_placeholder);
        // Pushes the toolbar, header and placeholder down by the status-bar height, so immersive
        // mode does not draw content under the status bar.
        ImmersionBar.setTitleBarMarginTop(_mActivity, toolbar, header, toolbarPlaceholder);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The toolbar and pager are set up before updatePointsInfo writes into the header views.
        // The default values filled here stay until showPoints replaces them with the refreshed
        // record.
        initToolbar(R.id.toolbar);
        ((MyToolbar) toolbar).applyDefaultStyle();
        initViewPager();
        // 请求更新积分信息
        presenter.refreshPoints();
        // 填充默认积分信息
        updatePointsInfo(presenter.isLoggedIn(), presenter.getCurrentUser());
    }

    private void initViewPager() {
        pagerAdapter = new PointsCenterPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Index 1 is the earn page, because the adapter adds the exchange page first, so the tabs
        // open on earning.
        tabLayout.setCurrentTab(1);
        // Swaps the toolbar content as the header collapses: expanded shows the rules hint,
        // collapsed shows the balance text. Intermediate states change nothing, so whichever view
        // was last shown stays visible mid-scroll.
        appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    tvToolbarTitleHint.setVisibility(View.VISIBLE);
                    tvToolbarPoints.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    tvToolbarTitleHint.setVisibility(View.GONE);
                    tvToolbarPoints.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void refreshFragments() {
        if (pagerAdapter == null) {
            return;
        }
        // Reads the adapter's private list directly, which the inner class allows. Each child gets
        // fresh arguments from ArgsUtil.create through setData, and this is how both pages are
        // told to reload after a login change.
        List<PresenterListFragment> fragments = pagerAdapter.fragments;
        for (PresenterListFragment fragment : fragments) {
            fragment.setData(ArgsUtil.create());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each tag-based case acts only when the clicked view's tag is a ModuleResourceItem; other
        // tags and unknown ids are ignored.
        switch (view.getId()) {
            case R.id.v_resource:
                if (view.getTag() != null && view.getTag() instanceof ModuleResourceItem) {
                    ModuleResourceItem item = (ModuleResourceItem) view.getTag();
                    // Routes by name, id and type; a null result means no page matches, and
                    // nothing opens.
                    h fragment = ResourceRouter.route(item.getResourceName(),item.getResourceId(),
                            item.getResourceType());
                    if (fragment != null) {
                        start((e)fragment);
                    }
                }
                break;
            case R.id.v_publisher:
                if (view.getTag() != null && view.getTag() instanceof ModuleResourceItem) {
                    ModuleResourceItem item = (ModuleResourceItem) view.getTag();
                    // An expand value of 1 opens a fixed web page in UserBrowserFragment; any
                    // other value routes by resource id and type only.
                    if (item.getExpand() == 1) {
                        start(UserBrowserFragment.newInstanceForUrl("https://www.books.example/member/channel"));
                    } else {
                        h fragment = ResourceRouter.route(item.getResourceId(),item.getResourceType());
                        if (fragment != null) {
                            start((e)fragment);
                        }
                    }
                }
                break;
            case R.id.v_cover:
                if (view.getTag() != null && view.getTag() instanceof ModuleResourceItem) {
                    ModuleResourceItem item = (ModuleResourceItem) view.getTag();
                    String appUrl = item.getAppUrl();
                    // A null or empty app URL makes the cover click do nothing.
                    if (!TextUtils.isEmpty(appUrl)) {
                        // 跳转到APP内部页面
                        MainActivity.openAppUrl(context, appUrl);
                    }
                }
                break;
            case R.id.btn_module_more:
                // Unlike the other cases, this one takes the item from the adapter at position
                // rather than from the view tag.
                ModuleResourceItem item = (ModuleResourceItem) adapter.getItem(position);
                start(ModuleResourceListFragment.newInstance(item.getResourceName(),
                        item.getResourceId(), item.getResourceType()));
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_toolbar_right, R.id.tv_toolbar_title_hint})
    @Override
    public void onClick(View v) {
        // Bound through ButterKnife's @OnClick. The title hint opens the rules page in the in-app
        // browser, and the right toolbar button opens the points record list.
        switch (v.getId()) {
            case R.id.tv_toolbar_title_hint: {
                start(UserBrowserFragment.newInstanceForUrl("https://www.books.example/goldtask/rules?from=app"));
                break;
            }
            case R.id.btn_toolbar_right: {
                start(PointsRecordFragment.newInstance());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(context, message);
    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onLoadingEnd() {

    }

    @Override
    public void updatePointsInfo(boolean logged, SimpleUser user) {
        // When logged is false the user is never read, so the logout handler can pass null and the
        // header then shows 0 points.
        boolean isVip = false;
        if (logged) {
            isVip = user.isVip();
        }
        int points = 0;
        if (logged) {
            String goldBalance = user.getGoldBalance();
            // The balance arrives as a string and is parsed to an int. For example, "120" gives
            // 120, shown as 120积分 in the toolbar and as 120 in the count.
            points = Integer.parseInt(goldBalance);
        }
        tvToolbarPoints.setText(points + "积分");
        tvPointsCount.setText(String.valueOf(points));
        Calendar instance = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so March reads 2 and is shown as 3; the day of month needs
        // no shift.
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        String monthText = String.valueOf(month);
        String dayText = String.valueOf(day);
        tvCalendarMonth.setText(monthText);
        tvCalendarDay.setText(dayText);
    }

    @Override
    public void showPoints(BasePoints points) {
        // Overwrites both balance texts with the fetched record. The intro line is filled from the
        // day count and the next reward through the text_points_task_sign format string.
        tvToolbarPoints.setText(points.getGoldBalance()  + "积分");
        tvPointsCount.setText(points.getGoldBalance());
        tvPointsIntro.setText(getString(R.string.text_points_task_sign, points.getDay(), points.getNextGold()));
    }

    /**
     * These subscribers receive events because useEventBus returns true. Login and refresh carry
     * the user and take the same path; logout carries a Message that is not read.
     */
    @Subscriber(tag = "UserLogin")
    private void onUserLogin(SimpleUser user) {
        updatePointsInfo(true, user);
        // 刷新列表
        refreshFragments();
    }

    @Subscriber(tag = "UserLogout")
    private void onUserLogout(Message message) {
        // 回到未登录状态
        updatePointsInfo(false, null);
        // 刷新列表
        refreshFragments();
    }

    @Subscriber(tag = "UserRefresh")
    private void onUserRefresh(SimpleUser user) {
        updatePointsInfo(true, user);
        // 刷新列表
        refreshFragments();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the adapter makes any later refreshFragments call return early.
        imageLoader = null;
        pagerAdapter = null;
    }

    /**
     * Keeps both child pages for the fragment's lifetime so refreshFragments can reach them.
     * Fragments and titles are matched by index, so a new page needs its title added at the same
     * position.
     */
    class PointsCenterPagerAdapter extends FragmentPagerAdapter {
        private List<PresenterListFragment> fragments = new ArrayList<>();
        private List<String> titles;

        public PointsCenterPagerAdapter(FragmentManager fm) {
            super(fm);
            // Page 0 is exchange and page 1 is earn; initViewPager relies on this order when it
            // selects tab 1.
            fragments.add(PointsConsumeFragment.newInstance());
            fragments.add(PointsIncomeFragment.newInstance());

            titles = new ArrayList<>();
            titles.add("兑换区");
            titles.add("赚积分");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from fragments alone, so titles must hold at least as many
            // entries or getPageTitle fails.
            return fragments.size();
        }
    }
}
