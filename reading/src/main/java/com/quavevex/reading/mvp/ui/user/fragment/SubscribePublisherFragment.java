/*
 * Hosts the subscription screen: a toolbar plus a ViewPager with two tabs, joined to a sliding tab
 * strip. The first tab holds the user's subscribed publishers and the second a recommended
 * publisher list. The pager is built in onLazyInitView, and reloadData forwards a reload message
 * to whichever page is showing. Nothing is injected, so setupFragmentComponent is empty.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.os.Bundle;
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

import com.flyco.tablayout.SlidingTabLayout;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.mvp.ui.publisher.fragment.PublisherListFragment;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 我的订阅
 * <p>
 * ================================================
 */

public class SubscribePublisherFragment extends BaseFragment2 {

    public static SubscribePublisherFragment newInstance() {
        Bundle args = new Bundle();
        SubscribePublisherFragment fragment = new SubscribePublisherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Null until onLazyInitView runs and again after onDestroy, so reloadData relies on being
     * called between the two.
     */
    private SubscribePagerAdapter pagerAdapter;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_subscribe_publisher, container, false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        initToolbar(R.id.toolbar, getString(R.string.text_search));
        setSwipeBackEnable(true);
        initViewPager();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    private void initViewPager() {
        // The child fragment manager makes this fragment the pages' parent, which is how
        // SubscribePublisherListFragment reaches it through getParentFragment.
        pagerAdapter = new SubscribePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The pager must have its adapter before it is handed to the tab strip, which takes its
        // titles from getPageTitle.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Both pages are created up front and kept in the list, so getItem returns the same instances
     * on every call.
     */
    class SubscribePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles;

        public SubscribePagerAdapter(FragmentManager fm) {
            super(fm);

            fragments.add(SubscribePublisherListFragment.newInstance());
            fragments.add(PublisherListFragment.newInstance());

            titles = new ArrayList<>();
            titles.add("我的订阅");
            titles.add("推荐订阅");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            // Fixed at 2 to match the two fragments and the two titles added in the constructor;
            // adding a page means changing all three.
            return 2;
        }
    }

    public void reloadData() {
        // instantiateItem returns the fragment already attached at the current position, or
        // creates it through getItem, which yields the visible page. Only pages that are
        // BaseFragments get the message; the first tab's list reacts by refreshing its publishers.
        Fragment currentFragment = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        if (currentFragment instanceof BaseFragment) {
            ((BaseFragment) currentFragment).setData(ArgsUtil.reloadMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pagerAdapter = null;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
}
