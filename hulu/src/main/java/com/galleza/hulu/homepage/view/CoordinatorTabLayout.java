/*
 * A CoordinatorLayout that inflates a fixed layout holding an app bar, a toolbar, a collapsing
 * toolbar, a sliding tab strip and the profile header view. It stores each of these in a field
 * during construction and hands them out through getters. Callers chain the setters, which return
 * this, and use setViewPager to tie the tab strip to a pager. The child lookups only work after
 * the layout has been inflated into this view.
 */
package com.galleza.hulu.homepage.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;
import com.galleza.hulu.common.view.HLToolBar;

public class CoordinatorTabLayout extends CoordinatorLayout {

    private Context context;

    /**
     * These arrays are only stored by the chained setters. Nothing in this class reads them.
     */
    private int[] ids;
    private int[] secondIds;

    private AppBarLayout appBarLayout;
    private HLToolBar toolBar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private SlidingTabLayout tabLayout;

    private UserView userView;


    public CoordinatorTabLayout(Context context) {
        // This constructor inflates nothing, so every child view field stays null and the getters
        // return null.
        super(context);
        this.context = context;
    }

    public CoordinatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // In the layout editor preview, inflating and looking up children is skipped.
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public CoordinatorTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (!isInEditMode()) {
            initView(context);
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_coordinatortablayout, this, true);
        // The child lookups must run after the inflate call above, because findViewById searches
        // only views already attached to this layout.
        initAppBarViews();

        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingtoolbarlayout);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        userView = (UserView) findViewById(R.id.uv_home_page);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void initAppBarViews() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        toolBar = (HLToolBar) findViewById(R.id.tool_bar);
    }

    public CoordinatorTabLayout setIds(@NonNull int[] ids) {
        this.ids = ids;
        return this;
    }

    public CoordinatorTabLayout setAllIds(@NonNull int[] ids, @NonNull int[] secondIds) {
        this.ids = ids;
        this.secondIds = secondIds;
        return this;
    }

    public CoordinatorTabLayout setSecondIds(@NonNull int[] secondIds) {
        this.secondIds = secondIds;
        return this;
    }


    /**
     * This needs the tab strip from inflation. With the single-argument constructor, tabLayout is
     * null here.
     */
    public CoordinatorTabLayout setViewPager(ViewPager viewPager) {
        tabLayout.setViewPager(viewPager);
        return this;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public HLToolBar getToolBar() {
        return toolBar;
    }

    public SlidingTabLayout getTabLayout() {
        return tabLayout;
    }

    public UserView getUserView() {
        return userView;
    }
}
