/*
 * Shows results for one keyword as four tabs in a ViewPager, each tab a result fragment built with
 * that keyword. initData reads the keyword from the arguments, sets the toolbar title and then
 * builds the pager. updateKeyword pushes a keyword to every existing tab through setData. The
 * share and new-search callbacks act on the stored keyword.
 */
package com.quavevex.reading.mvp.ui.search.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.quavevex.reading.di.component.SearchResultFragmentComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.mvp.contract.SearchResultContract;
import com.quavevex.reading.mvp.presenter.SearchResultPresenter;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;
import com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.h;

public class SearchResultFragment extends BaseFragment2<SearchResultPresenter> implements SearchResultContract.SearchResultView {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Set from the arguments in initData and by updateKeyword. The pager adapter reads it while it
     * is being built, so setupViewPager must run after the argument is read.
     */
    private String keyword;
    private SearchResultPagerAdapter pagerAdapter;

    public static SearchResultFragment newInstance(String searchKey) {
        Bundle args = new Bundle();
        // The "keyword" key must match the one read in initData.
        args.putString("keyword", searchKey);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        SearchResultFragmentComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_search_result, viewGroup, false);
    }


    @Override
    public void initData(@Nullable Bundle instanceStateBundle) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, keyword stays null and that null goes to the toolbar and to every
            // tab.
            this.keyword = bundle.getString("keyword");
        }
        initToolbar(R.id.toolbar, keyword);
        setSwipeBackEnable(true);
        setupViewPager();
    }

    private void setupViewPager() {
        pagerAdapter = new SearchResultPagerAdapter(getChildFragmentManager());
        // A limit of 4 with four pages keeps every created page attached, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        // The tab strip takes its labels from the adapter's getPageTitle.
        tabLayout.setViewPager(viewPager);
    }


    public void updateKeyword(String keyword) {
        tvToolbarTitle.setText(keyword);
        this.keyword = keyword;

        // getItem returns the stored instances, so the existing tabs receive the new keyword
        // arguments. The cast requires every tab to extend BaseFragment.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            BaseFragment lazyFragment = (BaseFragment) pagerAdapter.getItem(i);
            lazyFragment.setData(ArgsUtil.buildKeywordArgs(this.keyword));
        }
    }

    @Override
    public void a_(@NonNull String message) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    public void e() {

    }

    @Override
    public void onSearchSuccess(String keyword) {

    }

    public void f() {

    }

    @Override
    public void onSearchFailed(String keyword) {

    }

    public void d() {

    }


    @Override
    public void onKeywordChanged() {
        // Re-applies the stored keyword rather than a new one.
        updateKeyword(keyword);
    }

    @Override
    public void onSearchRequested(String sourceName) {
        c(SearchFragment.newInstance());
    }

    @Override
    public void onShare() {
        // The dialog gets the keyword, the app name and a URL from ShareUrlBuilder, and is shown
        // on the child fragment manager.
        DialogCommonShare.newInstance(keyword, getString(R.string.app_name), ShareUrlBuilder.buildSearchUrl(keyword))
                .show(getChildFragmentManager());
    }

    @Override
    public Context getViewContext() {
        return context;
    }


    public void startFragment(h fragment) {
        // A null fragment is ignored; any other must be castable to e.
        if (fragment == null) return;
        b((me.yokeyword.fragmentation.e) fragment);
    }

    /**
     * Built once in setupViewPager, reading the outer keyword at construction time.
     */
    class SearchResultPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<Fragment>();
        private List<String> titles;

        public SearchResultPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(ResultArticleFragment.newInstance(keyword));
            fragments.add(ResultPublisherFragment.newInstance(keyword));
            // The last two pages share ResultResourceFragment and differ only in the second
            // argument.
            fragments.add(ResultResourceFragment.newInstance(keyword, 8));
            fragments.add(ResultResourceFragment.newInstance(keyword, 7));

            titles = new ArrayList<>();
            // Titles are index-aligned with fragments; a position past the fourth makes get throw.
            titles.add("综合");
            titles.add("杂志频道");
            titles.add("专刊");
            titles.add("封面故事");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the same instance on every call instead of creating a new one.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
