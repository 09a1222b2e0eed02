/*
 * Holds the favourite, subscription and history lists as three pages of a ViewPager, with a
 * SlidingTabLayout above them. The starting tab travels as a string in the "type" argument.
 * initData parses it and setupViewPager selects it after linking the tabs to the pager. The pager
 * adapter is kept in a field so notifyCurrentPage can find the visible page and hand it fresh
 * data. onDestroy clears that field.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.app.util.StringUtils;
import com.quavevex.reading.mvp.ui.user.fragment.ResourceFavoriteFragment;
import com.quavevex.reading.mvp.ui.user.fragment.ResourceHistoryFragment;
import com.quavevex.reading.mvp.ui.user.fragment.ResourceSubscribeFragment;
import com.jess.arms.di.component.AppComponent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * The TYPE_ values double as page positions. They match the order in which ResourcePagerAdapter
 * adds its fragments, so changing one order means changing the other.
 */
public class UserResourceFragment extends BaseFragment2 {

    /**
     * 类型：收藏
     */
    public static final int TYPE_FAVORITE = 0;
    /**
     * 类型：订阅
     */
    public static final int TYPE_SUBSCRIBE = 1;
    /**
     * 类型：历史
     */
    public static final int TYPE_HISTORY = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {
    }

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Parsed from the arguments in initData and used directly as the index of the starting tab.
     */
    @TabType
    private int tabType;
    private ResourcePagerAdapter pagerAdapter;

    /**
     * Opens on the subscription tab.
     */
    public static UserResourceFragment newInstance() {
        return newInstanceWithType(TYPE_SUBSCRIBE);
    }

    public static UserResourceFragment newInstanceWithType(@TabType int tabType) {
        Bundle args = new Bundle();
        // Stored as a string; initData converts it back with StringUtils.toInt, passing
        // TYPE_SUBSCRIBE as the fallback.
        args.putString("type", String.valueOf(tabType));
        UserResourceFragment fragment = new UserResourceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_user_resource, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Expects the arguments set by newInstanceWithType; getArguments() is dereferenced here
        // without a null check.
        tabType = StringUtils.toInt(getArguments().getString("type"), TYPE_SUBSCRIBE);
        // toolbar
        initToolbar(R.id.toolbar, getString(R.string.text_search));
        setSwipeBackEnable(true);
        // init views
        setupViewPager();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    private void setupViewPager() {
        pagerAdapter = new ResourcePagerAdapter(getChildFragmentManager());
        // A limit of 3 covers all three pages, so each stays attached and switching tabs does not
        // rebuild their views.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // The tabs are linked to the pager before setCurrentTab, so the requested tab has a page
        // to select.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(tabType);
    }

    private void applyTabTextStyle(TextView txtView, boolean selected) {
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(selected ? R.dimen.public_font_18sp : R.dimen.public_font_14sp));
        txtView.setTypeface(Typeface.create(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL));
    }

    public void notifyCurrentPage() {
        // instantiateItem returns the fragment already attached at the current position, or adds
        // one. Wrapping it in startUpdate and finishUpdate commits any transaction it opens.
        pagerAdapter.startUpdate(viewPager);
        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        pagerAdapter.finishUpdate(viewPager);
        // Only pages that extend BaseFragment receive the result of ArgsUtil.create() through
        // setData; other pages are skipped.
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setData(ArgsUtil.create());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // notifyCurrentPage dereferences this field, so it must not be called after onDestroy.
        pagerAdapter = null;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * 用户导航 : 收藏、订阅、历史
     */
    class ResourcePagerAdapter extends FragmentPagerAdapter {
        /**
         * The three pages are created once in the constructor, and getItem returns the same
         * instance for each position.
         */
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles;

        public ResourcePagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(ResourceFavoriteFragment.newInstance());
            fragments.add(ResourceSubscribeFragment.newInstance());
            fragments.add(ResourceHistoryFragment.newInstance());

            titles = new ArrayList<>();
            // Every tab gets an empty title from getPageTitle.
            titles.add("");
            titles.add("");
            titles.add("");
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
            // Fixed at 3 to match the size of both lists; a larger position would make
            // fragments.get or titles.get throw IndexOutOfBoundsException.
            return 3;
        }
    }
}
