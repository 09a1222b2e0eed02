/*
 * Shows one user's home page for the user id in the launching intent: the user's head, a follow
 * bar, and three tabs under a header that scrolls away. The intent's tab index picks the first tab
 * shown, and the follow bar is hidden on the logged-in user's own page. loadUser fetches the
 * user's detail and fills the head and the follow button. It runs at start, on pull-to-refresh and
 * after each successful follow or unfollow. The header's scroll helper asks this activity, through
 * getScrollableView, for the current tab's scrolling view.
 */
package com.galleza.hulu.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.FollowApi2;
import com.galleza.hulu.common.http.ObjectRequestCallback;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.mine.adapter.TitledFragmentPagerAdapter;
import com.galleza.hulu.store.view.ScrollabeSwipeRefreshLayout;
import com.galleza.hulu.store.view.scrollable.ScrollUtils;
import com.galleza.hulu.store.view.scrollable.ScrollableLayout;
import com.galleza.hulu.user.fragment.FolderListFragment;
import com.galleza.hulu.user.fragment.StoreListFragment;
import com.galleza.hulu.user.fragment.UserMainDiaryFragment;
import com.galleza.hulu.user.view.MainUserView;
import com.galleza.hulu.util.ToastUtils;

/**
 * A user's home page: the user's head, a follow button for other users, and tabs of the user's
 * diary, folders and stores under a header that scrolls away.
 */
public class UserMainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        ScrollUtils.OnScrollableListener {
    @BindView(R.id.swiperefreshlayout)
    ScrollabeSwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.sl_user_main)
    ScrollableLayout mScrollLayout;
    @BindView(R.id.main_user_view)
    MainUserView mainUserView;
    @BindView(R.id.tl_main_user_tab)
    SlidingTabLayout tabUserMain;
    @BindView(R.id.bottom_bar_user_main)
    LinearLayout bottomBarLayout;
    @BindView(R.id.btn_user_main_follow)
    TextView btnFollow;
    @BindView(R.id.vp_user_main)
    ViewPager vpUserMain;

    /**
     * Target user's id from the intent; an empty value closes the activity before any setup is
     * done.
     */
    private String userId;
    /**
     * Requested start tab, clamped into range in initView.
     */
    private int tab;
    /**
     * Last loaded detail. It is null until the first load succeeds, and the follow button ignores
     * taps while it is null.
     */
    private DetailUser user;
    private TitledFragmentPagerAdapter pagerAdapter;

    /**
     * Opens on the first tab, the diary tab.
     */
    public static void start(Context context, String userId) {
        start(context, 0, userId);
    }

    /** Opens the user's page on the given tab (0 diary, 1 folders, 2 stores). */
    public static void start(Context context, int tab, String userId) {
        Intent intent = new Intent(context, UserMainActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_main;
    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("userId");
        tab = getIntent().getIntExtra("tab", 0);
        // finish() only schedules the close, so the later setup steps still run; initView repeats
        // this check for that reason.
        if (TextUtils.isEmpty(userId)) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        setLightStatusBar(true);
        swiperefreshlayout.setOnRefreshListener(this);
        swiperefreshlayout.setScrollableLayout(mScrollLayout);
        mScrollLayout.getHelper().setScrollableListener(this);
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(UserMainDiaryFragment.newInstance(userId), "日记");
        pagerAdapter.addFragment(FolderListFragment.newInstance(userId, FolderListFragment.TYPE_CREATED), "合辑");
        pagerAdapter.addFragment(StoreListFragment.newInstance(userId), "小站");
        vpUserMain.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all three tab fragments alive while switching, so
        // they are not rebuilt.
        vpUserMain.setOffscreenPageLimit(pagerAdapter.getCount());
        tabUserMain.setViewPager(vpUserMain);
        // Clamps the intent's tab into 0..count-1. With three tabs, a tab of 5 opens the stores
        // tab (2) and -1 opens the diary tab (0).
        vpUserMain.setCurrentItem(Math.max(0, Math.min(tab, pagerAdapter.getCount() - 1)));
        // Compared with the logged-in user's id; on one's own page the follow bar is hidden.
        boolean self = userId.equals(UserManager.getInstance().getUserId());
        bottomBarLayout.setVisibility(self ? View.GONE : View.VISIBLE);
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs first. A tap before the detail has loaded is ignored,
                // because toggleFollow reads user.
                if (UserManager.getInstance().checkLogin(UserMainActivity.this) && user != null) {
                    toggleFollow();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loadUser();
    }

    private void loadUser() {
        // Both outcomes stop the refresh spinner, so a pull-to-refresh always ends. On success the
        // detail becomes the cached user and drives the head and the follow label.
        UserManager.getInstance().loadUserDetail(userId, new ObjectRequestCallback<DetailUser>(DetailUser.class) {
            @Override
            public void onSuccess(DetailUser result) {
                swiperefreshlayout.setRefreshing(false);
                user = result;
                mainUserView.setUser(result);
                updateFollow();
            }

            @Override
            public void onError(ErrorMessage error) {
                swiperefreshlayout.setRefreshing(false);
                ToastUtils.show(error.getMessage());
            }
        });
    }

    private void updateFollow() {
        // Only an isFollow of exactly 1 counts as followed; any other value, or no user yet, shows
        // the follow label.
        btnFollow.setText(user != null && user.getIsFollow() == 1 ? "已关注" : "关注");
    }

    private void toggleFollow() {
        // The choice comes from the cached detail, not from the button. Button and cache change
        // only when the reload after a success returns.
        final boolean following = user.getIsFollow() == 1;
        ApiCallback<String> callback = new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // the follow and the user's counts as the backend has them now
                loadUser();
            }

            @Override
            public void onError(ErrorMessage error) {
                ToastUtils.show(error.getMessage());
            }
        };
        // Following leads to unfollow, otherwise follow. Both share the callback that reloads the
        // user or toasts the error.
        if (following) {
            FollowApi2.unfollow(userId, callback);
        } else {
            FollowApi2.follow(userId, callback);
        }
    }

    @Override
    public void onRefresh() {
        loadUser();
    }

    /** The diary tab has reloaded. */
    public void onRefreshSuccess() {
        swiperefreshlayout.setRefreshing(false);
    }

    /**
     * Stops the spinner and shows the message; ToastUtils shows nothing for an empty message.
     */
    public void onRefreshFail(String message) {
        swiperefreshlayout.setRefreshing(false);
        ToastUtils.show(message);
    }

    @Override
    public View getScrollableView() {
        // getItem gives the adapter's fragment for the current page. A tab whose fragment does not
        // implement the listener yields null.
        Fragment current = pagerAdapter.getItem(vpUserMain.getCurrentItem());
        return current instanceof ScrollUtils.OnScrollableListener
                ? ((ScrollUtils.OnScrollableListener) current).getScrollableView() : null;
    }
}
