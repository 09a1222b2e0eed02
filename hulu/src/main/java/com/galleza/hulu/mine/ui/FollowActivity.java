/*
 * Shows the people, stores and collections that a user follows, as three swipeable tabs. start
 * puts the user id into the launching intent under "userId", and parseUserId reads it back and
 * finishes the screen when it is null or empty. initViews sets up the toolbar and title, attaches
 * an empty pager adapter and links the tab strip to the pager. It then adds one fragment per tab,
 * each built from that id.
 */
package com.galleza.hulu.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.entity.resource.type.ResourceType;
import com.galleza.hulu.mine.adapter.TitledFragmentPagerAdapter;
import com.galleza.hulu.user.fragment.FolderListFragment;
import com.galleza.hulu.user.fragment.StoreListFragment;
import com.galleza.hulu.user.fragment.UserListFragment;

/**
 * 我的关注
 */
@Deprecated
public class FollowActivity extends BaseActivity implements ResourceType {

    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;

    private String userId;

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, FollowActivity.class);
        // This key must match the one parseUserId reads.
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void parseUserId() {
        userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            // finish only asks for the screen to close; this method still returns normally.
            finish();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolBar(R.id.tool_bar);
        setLightStatusBar(true);
        toolBarTitle.setText("我的关注");

        TitledFragmentPagerAdapter pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPage);

        // The order of these calls sets the page index: users at 0, stores at 1, collections at 2,
        // with 0 also being the page shown first.
        pagerAdapter.addFragment(UserListFragment.newInstance(userId, 0), "用户");
        pagerAdapter.addFragment(StoreListFragment.newInstance(userId), "小站");
        pagerAdapter.addFragment(FolderListFragment.newInstance(userId, 1), "合辑");
        // The adapter was attached while it was empty, so it has to report the change before the
        // tabs and pager work from the new count of three.
        pagerAdapter.notifyDataSetChanged();

        tabLayout.a();

        // For three pages the limit is 3, more than the two pages a neighbour can be away, so no
        // tab's fragment is torn down when switching.
        viewPage.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPage.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_tab;
    }

    @Override
    protected void initListeners() {

    }
}
