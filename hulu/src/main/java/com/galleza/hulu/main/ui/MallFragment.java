/*
 * Shows a shop screen with a search entry and a tab strip over a ViewPager that currently holds a
 * single MallResourceFragment page. initView builds the adapter from the child fragment manager
 * and wires the tab strip to the pager. Clicking the bound search view opens SearchMainActivity.
 */
package com.galleza.hulu.main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.adapter.TabFragmentAdapter;
import com.galleza.hulu.main.ui.find.MallResourceFragment;
import com.galleza.hulu.search.ui.SearchMainActivity;

public class MallFragment extends BaseFragment {
    public static final String TAG = "MallFragment";
    @BindView(R.id.tl_mall_main)
    SlidingTabLayout tlMallMain;
    @BindView(R.id.vp_mall)
    ViewPager vpMall;

    private TabFragmentAdapter<MallResourceFragment> pagerAdapter;


    @Override
    protected void initView(View view) {
        super.initView(view);
        // Uses the child fragment manager so that the pages are owned by this fragment and not by
        // the host activity.
        pagerAdapter = new TabFragmentAdapter<>(getChildFragmentManager());
        pagerAdapter.addFragment(MallResourceFragment.newInstance(24), "杂志");

        vpMall.setAdapter(pagerAdapter);
        // The tab strip takes its titles from the pager's adapter, so the adapter is set before
        // linking the two.
        tlMallMain.setViewPager(vpMall);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @OnClick(R.id.v_mall_search)
    public void onViewClicked() {
        // activity is the host held by BaseFragment.
        SearchMainActivity.start(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }
}
