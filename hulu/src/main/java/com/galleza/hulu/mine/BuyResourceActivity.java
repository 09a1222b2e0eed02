/*
 * Shows a tabbed screen of resource-purchase lists, one BuyResourceFragment per category, with a
 * sliding tab strip driven by a ViewPager. initViews attaches the adapter to the pager and the
 * strip to the pager before any page exists. It then adds the five pages and notifies the adapter
 * so pager and strip refresh. The nested adapter keeps fragments and tab titles in two parallel
 * lists that must stay the same length.
 */
package com.galleza.hulu.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.entity.resource.type.ResourceType;
import com.galleza.hulu.mine.fragment.BuyResourceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 资源购买的activity
 */
@Deprecated
public class BuyResourceActivity extends BaseActivity implements ResourceType {

    /**
     * Launches the screen with no extras; every page is set up in initViews.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BuyResourceActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.tl_order_list)
    SlidingTabLayout tlOrderList;
    @BindView(R.id.vp_order_list)
    ViewPager vpOrderList;
    @BindView(R.id.root_resource_stock)
    CoordinatorLayout rootResourceStock;
    
    @Override
    protected void initViews(Bundle state) {
        initToolbar(R.id.tool_bar);
        setLightStatusBar(true);
        // The adapter is attached while still empty; pages are added below and announced by
        // notifyDataSetChanged.
        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager());
        vpOrderList.setAdapter(adapter);
        tlOrderList.setViewPager(vpOrderList);
        // Each number is the category passed to newInstance, and -1 goes with the all tab. Tab
        // order follows the order of these calls, so index 0, the first tab shown, is the full
        // list.
        adapter.addFragment(BuyResourceFragment.newInstance(-1), "全部");
        adapter.addFragment(BuyResourceFragment.newInstance(8), "音频");
        adapter.addFragment(BuyResourceFragment.newInstance(4), "专栏");
        adapter.addFragment(BuyResourceFragment.newInstance(6), "封面");
        adapter.addFragment(BuyResourceFragment.newInstance(1), "杂志");
        adapter.notifyDataSetChanged();
        tlOrderList.a();
        // The limit equals the page count, five here, so every page stays alive off screen instead
        // of being rebuilt when the user swipes away and back.
        vpOrderList.setOffscreenPageLimit(adapter.fragments.size());
        vpOrderList.setCurrentItem(0);
    }

    /**
     * Pager adapter backed by two lists filled in step; position n gives the nth fragment and the
     * nth title.
     */
    static class TitledFragmentAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TitledFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Adds to both lists together so getItem and getPageTitle stay aligned; callers must
         * follow with notifyDataSetChanged for the pager to see the new page.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }




    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }
}
