/*
 * Hosts two tabbed resource pages in a ViewPager under a SlidingTabLayout, opening on the tab the
 * caller chose. The tab type travels as a string in the arguments and is parsed back in initData.
 * tabIndexMap then turns it into a page index, and those indices must match the page order in
 * HomepagePagerAdapter. onRefreshRequested passes a refresh on to whichever page is current.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.app.util.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/page/recommend")
public class HomepageFragment extends BaseFragment2 {
    public static final int TYPE_RECOMMEND = 1;// 首页-新刊必读
    public static final int TYPE_EDITOR = 2;// 首页-编辑精选

    /**
     * It has no members, so it only labels int parameters in source and is dropped at compile
     * time. Nothing checks the values passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {

    }

    /**
     * Maps tab type to page index: TYPE_RECOMMEND (1) goes to page 0 and TYPE_EDITOR (2) to page
     * 1, matching the adapter's list order. Only these two types have an entry.
     */
    private static Map<Integer, Integer> tabIndexMap = new HashMap<Integer, Integer>() {
        /**
         * map的初始化代码
         */
        {
            put(TYPE_RECOMMEND, 0);
            put(TYPE_EDITOR, 1);
        }
    };

    @BindView(R.id.tab_layout) SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;

    private int tabType;
    private HomepagePagerAdapter pagerAdapter;

    public static HomepageFragment newInstance(@TabType int type) {
        Bundle args = new Bundle();
        args.putString("type", String.valueOf(type));

        HomepageFragment fragment = new HomepageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_homepage, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Example: newInstance(TYPE_EDITOR) stores "2", which is parsed here to 2, and tabIndexMap
        // turns that into page 1.
        tabType = StringUtils.toInt(getArguments().getString("type"), TYPE_EDITOR);

        initToolbar(R.id.toolbar, getString(R.string.text_search));
        setSwipeBackEnable(true);
        setupViewPager();
    }

    private void setupViewPager() {
        int selectedIndex  = tabIndexMap.get(tabType);
        pagerAdapter = new HomepagePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The tab layout takes its titles from the adapter, so it is attached only after the
        // adapter is set.
        tabLayout.setViewPager(viewPager);

        // The index is checked against the page count before selecting; with two pages, both 0 and
        // 1 pass.
        if (selectedIndex < pagerAdapter.getCount()) {
            tabLayout.setCurrentTab(selectedIndex);
        }
    }

    private void setTabTextStyle(TextView textView, boolean bold) {
        int f = bold ? R.dimen.public_font_18sp : R.dimen.public_font_14sp;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(f));
        textView.setTypeface(Typeface.create(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    public void onRefreshRequested() {
        // startUpdate, instantiateItem and finishUpdate fetch the current page's fragment. For a
        // page already added, FragmentPagerAdapter returns the existing instance rather than a new
        // one.
        pagerAdapter.startUpdate(viewPager);
        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        pagerAdapter.finishUpdate(viewPager);
        // Only pages that are a BaseFragment get the refresh, through setData with the arguments
        // from ArgsUtil.
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setData(ArgsUtil.getArgs());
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

    /**
     * Both page fragments are built once in the constructor and returned as they are by getItem.
     * titles runs parallel to fragments, so the two lists must grow together and keep the order
     * tabIndexMap expects.
     */
    class HomepagePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public HomepagePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            fragments = new ArrayList<>();
            // Page 0 is created with argument 1 and page 1 with argument 0.
            fragments.add(HomepageResourceFragment.newInstance(1));
            fragments.add(HomepageResourceFragment.newInstance(0));

            titles = new ArrayList<>();
            titles.add("新刊必读");
            titles.add("编辑精选");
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
            return fragments.size();
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
