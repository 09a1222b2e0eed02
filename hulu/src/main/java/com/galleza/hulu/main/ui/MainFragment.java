/*
 * Hosts four child fragments behind a bottom tab bar and shows one at a time. initData creates the
 * four fragments and loads them with the home tab visible. If the home fragment is already in the
 * child fragment manager under its class-name tag, initData instead looks up all four by tag, so
 * no duplicates are added. initView builds the tab bar in TAB_ order, registers this class as its
 * listener and selects the home tab. onSelected then swaps the visible fragment using tab indices
 * as positions in the fragments array, so it relies on initData having filled that array.
 */
package com.galleza.hulu.main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.quavevex.magazine.app.base.BaseSupportFragment;
import com.quavevex.magazine.main.fragment.DailyMainFragment;
import com.quavevex.magazine.main.fragment.MineFragment;
import com.quavevex.magazine.main.fragment.UserResourceFragment;
import com.quavevex.magazine.main.fragment.home.HomeFragment;
import com.galleza.hulu.R;
import com.galleza.hulu.main.view.TabItem;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;
import me.yokeyword.fragmentation.SupportFragment;

public class MainFragment extends BaseSupportFragment implements OnTabItemSelectedListener {

    /**
     * Each TAB_ value is both a tab's position in the bar built by initView and its slot in
     * fragments, so the two orders must stay in step.
     */
    public static final int TAB_DAILY = 0;

    public static final int TAB_HOME = 1;

    public static final int TAB_RESOURCE = 2;

    public static final int TAB_MINE = 3;

    @BindView(R.id.bottom_bar)
    PageNavigationView bottomBar;

    /**
     * 视图控制器
     */
    private NavigationController navigationController;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * One fragment per tab, indexed by the TAB_ constants; initData fills it either with new
     * instances or with ones found by tag.
     */
    private SupportFragment[] fragments = new SupportFragment[4];

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Finding the home fragment by its class-name tag means the child fragments already exist,
        // as after recreation; this relies on children being tagged with their class names.
        SupportFragment homeFragment = (SupportFragment) getChildFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        if (homeFragment == null) {
            fragments[TAB_DAILY] = DailyMainFragment.newInstance();
            fragments[TAB_HOME] = HomeFragment.newInstance();
            fragments[TAB_RESOURCE] = UserResourceFragment.newInstance();
            fragments[TAB_MINE] = MineFragment.newInstance();
            // TAB_HOME chooses which of the four fragments is shown first; the order of the
            // remaining arguments matches the TAB_ indices.
            loadMultipleRootFragment(R.id.fragment_contain, TAB_HOME,
                    fragments[TAB_DAILY],
                    fragments[TAB_HOME],
                    fragments[TAB_RESOURCE],
                    fragments[TAB_MINE]);
        } else {
            // Every tab is looked up again by class-name tag, so each slot holds the existing
            // instance rather than a new one.
            fragments[TAB_DAILY] = (SupportFragment) getChildFragmentManager().findFragmentByTag(DailyMainFragment.class.getName());
            fragments[TAB_HOME] = (SupportFragment) getChildFragmentManager().findFragmentByTag(HomeFragment.class.getName());
            fragments[TAB_RESOURCE] = (SupportFragment) getChildFragmentManager().findFragmentByTag(UserResourceFragment.class.getName());
            fragments[TAB_MINE] = (SupportFragment) getChildFragmentManager().findFragmentByTag(MineFragment.class.getName());
        }

    }

    @Override
    public void initView(View view) {
        // Items are added as daily, home, resource, mine, which gives them indices 0 to 3 and
        // matches the TAB_ constants.
        navigationController =
                bottomBar
                        .custom()
                        .addItem(createTabItem(R.drawable.ic_main_tab_daily_line, R.drawable.ic_main_tab_daily_fill, "日报"))
                        .addItem(createTabItem(R.drawable.ic_main_tab_home_line, R.drawable.ic_main_tab_home_fill, "杂志"))
                        .addItem(createTabItem(R.drawable.ic_main_tab_resource_line, R.drawable.ic_main_tab_resource_fill, "我的"))
                        .addItem(createTabItem(R.drawable.ic_main_tab_me_line, R.drawable.ic_main_tab_me_fill, "账户"))
                        .build();

        navigationController.addTabItemSelectedListener(this);
        navigationController.setSelect(TAB_HOME);

    }

    @Override
    public void onSelected(int index, int old) {
        // index is the newly selected tab and old the previous one; going from home (1) to mine
        // (3) shows fragments[3] and hides fragments[1].
        showHideFragment(fragments[index], fragments[old]);
    }

    @Override
    public void onRepeat(int index) {

    }


    @Override
    public void loadData() {

    }

    /**
     * Pairs an outline icon with a filled icon for the checked state, and sets opaque ARGB title
     * colours for the unchecked and checked states.
     */
    private TabItem createTabItem(int defaultIconRes, int checkedIconRes, String title) {
        TabItem tabItem = new TabItem(_mActivity);
        tabItem.initialize(defaultIconRes, checkedIconRes, title);
        tabItem.setTextDefaultColor(0xFFBBBBBB);
        tabItem.setTextCheckedColor(0xFF0092FF);
        return tabItem;
    }

    /**
     * The single-argument showHideFragment shows only the given fragment and leaves the choice of
     * which one to hide to the base class.
     */
    public void showFragment(SupportFragment fragment) {
        showHideFragment(fragment);
    }
}
