/*
 * Hosts a two-page ViewPager in which page 0 shows ActivityCenterFragment and page 1 shows
 * MainCardFragment, with page 1 selected when the pager is first set up. Setup happens in
 * onLazyInitView, and the page fragments are created through the child fragment manager. Other
 * screens can switch pages with selectTab or push a new fragment through onNewFragment.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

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

import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;

/**
 * 主界面
 */
public class MainFragment extends BaseFragment2 {

    /**
     * Page indices used by getItem, initViewPager and callers of selectTab.
     */
    public static final int TAB_ACTIVITY = 0;
    public static final int TAB_MAIN_CARD = 1;
    @BindView(R.id.main_view_pager)
    ViewPager mainViewPager;


    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager does not already hold that
     * page's fragment, so each call builds a new instance.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields MainCardFragment, and getCount limits positions to
            // 0 and 1.
            if (position == TAB_ACTIVITY) {
                return ActivityCenterFragment.newInstance();
            }
            return MainCardFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike ModuleResourceListFragment, which turns swipe-back on, this screen keeps it off.
        setSwipeBackEnable(false);
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater,
                         @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        initViewPager();
    }

    private void initViewPager() {
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager());
        mainViewPager.setAdapter(pagerAdapter);
        // Opens on the main card page rather than on page 0.
        mainViewPager.setCurrentItem(TAB_MAIN_CARD);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * Casts the argument to the type startFragment takes. An object of another type throws
     * ClassCastException.
     */
    public void onNewFragment(me.yokeyword.fragmentation.h fragment) {
        startFragment((me.yokeyword.fragmentation.e) fragment);
    }

    /**
     * Tab切换
     *
     * @param tabIndex tab index
     */
    public void selectTab(int tabIndex) {
        // ViewPager clamps the index to the adapter's range, so selectTab(5) lands on page 1.
        // Before initViewPager has set an adapter, the call has no effect.
        mainViewPager.setCurrentItem(tabIndex);
    }
}
