/*
 * Hosts a two-tab pager of points records, with one tab for income and one for spending. initData
 * sets up the toolbar and then builds RecordPagerAdapter on the child fragment manager. The
 * adapter creates two PointsRecordListFragment pages with types 1 and 2. The SlidingTabLayout is
 * then linked to the ViewPager so the tabs follow page changes. No presenter or injection is used.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/page/points/record")
public class PointsRecordFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private RecordPagerAdapter pagerAdapter;

    public static PointsRecordFragment newInstance() {
        Bundle arguments = new Bundle();
        PointsRecordFragment fragment = new PointsRecordFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_points_record, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbar(R.id.toolbar);
        ((MyToolbar) mToolbar).applyDefaultStyle();
        ((MyToolbar) mToolbar).setToolbarTitle("积分记录");

        initViewPager();
    }

    @Override
    public void setData(@Nullable Object message) {

    }


    private void initViewPager() {
        // The child fragment manager is used because the pages are nested inside this fragment and
        // follow its lifecycle.
        pagerAdapter = new RecordPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Must come after setAdapter, because the tab layout reads its titles and page count from
        // the pager's adapter.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Index i of fragments matches index i of titles: position 0 is type 1 under the income title,
     * and position 1 is type 2 under the spending title.
     */
    class RecordPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles;

        public RecordPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(PointsRecordListFragment.newInstance(1));
            fragments.add(PointsRecordListFragment.newInstance(2));
            titles = new ArrayList<>();
            titles.add("收入");
            titles.add("支出");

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
            // Fixed at 2 to match the two pages and two titles added in the constructor.
            return 2;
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
}
