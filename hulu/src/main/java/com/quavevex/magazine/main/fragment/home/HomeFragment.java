package com.quavevex.magazine.main.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavevex.magazine.app.base.BaseSupportFragment;
import com.quavevex.magazine.resource.adapter.MagazinePagerAdapter;
import com.quavevex.magazine.main.fragment.home.chils.FictionFragment;
import com.quavevex.magazine.main.fragment.home.chils.RecommendFragment;
import com.quavevex.magazine.search.SearchActivity;
import com.galleza.hulu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen with a tab strip over a pager of two child pages.
 */
public class HomeFragment extends BaseSupportFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private MagazinePagerAdapter pagerAdapter;

    /**
     * The arguments bundle is empty, and initArguments reads nothing from it.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_v2;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View rootView) {
        // titles and fragments are parallel lists: titles[i] labels fragments[i], so both must be
        // added in the same order.
        titles.add("个性推荐");
        titles.add("小说实验室");
        fragments.add(RecommendFragment.newInstance());
        fragments.add(FictionFragment.newInstance());

        // The child fragment manager is used because the pages live inside this fragment.
        pagerAdapter = new MagazinePagerAdapter(getChildFragmentManager(), fragments, titles);
        // The adapter must be set before the tab layout is attached, since the tabs take their
        // titles from it.
        viewPager.setAdapter(pagerAdapter);
        //将ViewPager和TabLayout绑定
        tabLayout.setViewPager(viewPager);
    }

    @OnClick({R.id.toolbar_left_image})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.toolbar_left_image) {
            SearchActivity.start(getContext());
        }
    }
}
