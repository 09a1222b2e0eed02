/*
 * Shows bought items as swipeable pages under a tab strip. initView creates a BoughtPagerAdapter
 * on the child fragment manager, gives it to the ViewPager, and then links the tab strip to that
 * pager.
 */
package com.galleza.hulu.main.ui.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.main.adapter.BoughtPagerAdapter;

public class BoughtFragment extends BaseFragment {

    @BindView(R.id.tl_bought)
    SlidingTabLayout tlBought;
    @BindView(R.id.vp_bought_content)
    ViewPager vpBoughtContent;
    private BoughtPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bought;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The adapter is set before setViewPager so that the tab strip reads its pages from a
        // pager that already has them.
        pagerAdapter = new BoughtPagerAdapter(getChildFragmentManager());
        vpBoughtContent.setAdapter(pagerAdapter);
        tlBought.setViewPager(vpBoughtContent);

    }
}
