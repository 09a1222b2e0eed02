/*
 * Hosts the search results as three tabbed pages, for resources, users and stores, in a ViewPager
 * whose tabs show the titles given to the pager adapter.
 */
package com.galleza.hulu.search.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.mine.adapter.TitledFragmentPagerAdapter;

public class ResultFragment extends com.galleza.hulu.common.BaseFragment {

    @BindView(R.id.tl_search_result)
    SlidingTabLayout tlSearchResult;
    @BindView(R.id.vp_search_result)
    ViewPager vpSearchResult;
    private TitledFragmentPagerAdapter pagerAdapter;

    public static ResultFragment newInstance() {
        return new ResultFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        pagerAdapter = new TitledFragmentPagerAdapter(super.getChildFragmentManager());
        vpSearchResult.setAdapter(pagerAdapter);
        tlSearchResult.setViewPager(vpSearchResult);
        pagerAdapter.addFragment(ResultResourceFragment.newInstance(), "全部");
        pagerAdapter.addFragment(ResultUserFragment.newInstance(), "用户");
        pagerAdapter.addFragment(ResultStoreFragment.newInstance(), "小站");
        // The adapter is notified once all three pages are added, so the pager sees the final
        // count.
        pagerAdapter.notifyDataSetChanged();
        tlSearchResult.a();
        // An offscreen limit equal to the page count, three here, keeps every page alive while
        // switching tabs.
        vpSearchResult.setOffscreenPageLimit(pagerAdapter.getCount());
        vpSearchResult.setCurrentItem(0);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }
}
