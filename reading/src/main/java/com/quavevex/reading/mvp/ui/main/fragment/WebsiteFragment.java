/*
 * Shows website columns as tabs: initData connects the injected FragmentTabAdapter to the
 * ViewPager and SlidingTabLayout, then asks MainWebsitePresenter to load websites. The presenter
 * answers through showColumns, which builds one WebsiteResourceFragment per ColumnResource, titled
 * with its resource name, and hands both lists to the adapter. Clicking the close button or the
 * root layout calls pop(). ImmersionBar styles the system bars and offsets the top card below the
 * status bar.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.content.Context;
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.FragmentTabAdapter;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.util.ActivityModule;
import com.quavevex.reading.app.util.ViewMetrics;
import com.quavevex.reading.di.component.WebsiteComponent;
import com.quavevex.reading.mvp.contract.WebsiteContract;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;
import com.quavevex.reading.mvp.presenter.MainWebsitePresenter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 网址类 Fragment
 */
public class WebsiteFragment extends BaseFragment<MainWebsitePresenter> implements View.OnClickListener,
        WebsiteContract.WebsiteView {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Injected in setupFragmentComponent; it must be non-null before initData calls
     * setupViewPager.
     */
    @Inject
    FragmentTabAdapter pagerAdapter;

    public static WebsiteFragment newInstance() {
        Bundle args = new Bundle();
        WebsiteFragment fragment = new WebsiteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds exactly the same fragment as newInstance, with an empty argument Bundle.
     */
    public static WebsiteFragment createInstance() {
        Bundle args = new Bundle();
        WebsiteFragment fragment = new WebsiteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        WebsiteComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewMetrics.getScreenHeight();
        ViewMetrics.getStatusBarHeight();
        getResources().getDimension(R.dimen.public_top_24);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_website, container, false);
        // 沉浸式二级标题栏
        ImmersionBar.setTitleBarMarginTop(this, rootView.findViewById(R.id.card_view));
        return rootView;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text and dark navigation icons, with the navigation bar set to
        // colorPrimary.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // init viewpager
        setupViewPager();
        // 获取可用栏目数据
        mPresenter.loadWebsites();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    private void setupViewPager() {
        viewPager.setAdapter(pagerAdapter);
        // Up to six pages on each side of the current one stay alive, so switching between nearby
        // columns does not recreate their fragments.
        viewPager.setOffscreenPageLimit(6);
        // Must come after setAdapter, since the tab layout builds its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);
    }

    private void applyTabTextStyle(TextView txtView, boolean selected) {
        // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX; a
        // selected tab gets public_font_18sp in bold, and any other tab gets public_font_14sp in
        // normal weight.
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(selected ? R.dimen.public_font_18sp : R.dimen.public_font_14sp));
        txtView.setTypeface(Typeface.create(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * 点击事件
     */
    @Override
    @OnClick({R.id.btn_close, R.id.layout_root})
    public void onClick(View v) {
        // Both ids share one branch, so tapping the root layout closes the page the same way as
        // the close button.
        switch (v.getId()) {
            case R.id.btn_close:
            case R.id.layout_root:
                pop();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getActivityContext() {
        return mContext;
    }

    @Override
    public void showColumns(List<ColumnResource> columns) {
        // Titles and fragments are filled in the same loop, so index i of each list describes the
        // same column; an empty column list gives the adapter two empty lists.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (ColumnResource column : columns) {
            titles.add(column.getResourceName());
            fragments.add(WebsiteResourceFragment.newInstance(column));
        }
        // 添加Tab列表
        pagerAdapter.setFragments(fragments, titles);
        tabLayout.a();
        onTabsReady();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onTabsReady() {
    }
}
