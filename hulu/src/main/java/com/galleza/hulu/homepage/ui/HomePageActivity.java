/*
 * Shows a user's profile page: a collapsing header with the user's details above a tab strip whose
 * pages depend on what the server reports about the user. start puts the user id and an optional
 * tab into the intent, and readIntent reads them and registers for EventBus events until onDestroy
 * unregisters. initViews sets up the toolbar, the header and an empty pager, then loadData fetches
 * the user, fills the header and builds the tabs. Collapsing and expanding the app bar switch the
 * toolbar between white and black content and fade the top bar's background.
 */
package com.galleza.hulu.homepage.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.network.api.ApiRequest;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.HuluApp;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.http.ObjectRequestCallback;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.homepage.fragment.CollectionFragment;
import com.galleza.hulu.homepage.fragment.ColumnFragment;
import com.galleza.hulu.homepage.fragment.DynamicFragment;
import com.galleza.hulu.homepage.fragment.MagazineFragment;
import com.galleza.hulu.homepage.utils.AppBarStateChangeListener;
import com.galleza.hulu.homepage.view.CoordinatorTabLayout;
import com.galleza.hulu.homepage.view.UserView;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.vp_home_page_view_pager)
    MyViewPager vpHomePageViewPager;
    @BindView(R.id.ctl_home_page)
    CoordinatorTabLayout ctlHomePage;
    @BindView(R.id.bg_home_page_top_bar)
    View bgHomeTopBar;

    //可选，直接进入指定的界面
    public static final int TAB_NONE = -1;
    /**
     * Within this class only TAB_NONE and TAB_COLLECTION are compared in setupTabs; the other
     * values are never tested here.
     */
    public static final int TAB_DYNAMIC = 0;
    public static final int TAB_COLUMN = 1;
    public static final int TAB_MAGAZINE = 2;
    public static final int TAB_COLLECTION = 3;

    private FragmentTabAdapter pagerAdapter;
    private String userId;
    /**
     * True only when a user is logged in and their id equals the shown userId; it gates header
     * updates from EventBus.
     */
    private boolean isSelf;
    private int openType;
    /**
     * Records which background the top bar was last animated to, so each fade runs only when the
     * state really changes.
     */
    private boolean topBarCollapsed;

    UserView userView;
    SlidingTabLayout tabLayout;
    TextView titleView;

    public static void start(Context context, String userId) {
        start(context, userId, TAB_NONE);
    }

    /**
     * type becomes openType, which takes effect only after the user has loaded and setupTabs runs.
     */
    public static void start(Context context, String userId, int type) {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("openType", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_home_page;
    }

    @Override
    protected void readIntent() {
        userId = getIntent().getStringExtra("userId");
        // A missing or empty user id closes the activity, since the request and every tab here are
        // keyed by it.
        if (TextUtils.isEmpty(userId)) {
            finish();
        }
        isSelf = !TextUtils.isEmpty(UserManager.getInstance().getUserId())
                && UserManager.getInstance().getUserId().equals(userId);
        openType = getIntent().getIntExtra("openType", TAB_NONE);

        // Balanced by the unregister in onDestroy; without this call onDetailUserEvent would
        // receive nothing.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 顶部栏
        setToolbar(ctlHomePage.getToolBar());
        setWhiteStatusBar(true);
        downStatusBarHeight(toolbar); //使ToolBar紧贴在状态栏下面

        // 用户信息区域下移状态栏的高度
        View rlHeader = ViewUtils.findView(ctlHomePage.getUserView(), R.id.rl_home_page_user);
        adjustTopMargin(rlHeader);

        // 顶部栏的标题
        titleView = (TextView) ViewUtils.findView(ctlHomePage, R.id.tool_bar_title);
        toolbar.setNavigationColor(Color.WHITE);
        titleView.setTextColor(Color.WHITE);

        // 用户信息
        userView = ctlHomePage.getUserView();
        userView.setUserIdentity(userId, isSelf);

        // tab
        tabLayout = ctlHomePage.getTabLayout();
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        vpHomePageViewPager.setAdapter(pagerAdapter);
        // The adapter is still empty here; pages are added only in setupTabs once the user has
        // loaded.
        tabLayout.setViewPager(vpHomePageViewPager);

        ctlHomePage.getAppBarLayout().addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The intermediate state uses the same white look as the expanded one, so the dark
                // toolbar appears only when fully collapsed.
                if (state == State.EXPANDED) {
                    //展开状态
                    setMenuColor(R.color.white);
                    toolbar.setNavigationColor(Color.WHITE);
                    titleView.setTextColor(Color.WHITE);
                    setWhiteStatusBar(true);
                    animateToExpanded();
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    setMenuColor(R.color.black_title);
                    toolbar.setNavigationColor(Color.BLACK);
                    titleView.setTextColor(Color.BLACK);
                    setDarkStatusBar();
                    animateToCollapsed();
                } else {
                    //中间状态
                    setMenuColor(R.color.white);
                    toolbar.setNavigationColor(Color.WHITE);
                    titleView.setTextColor(Color.WHITE);
                    setWhiteStatusBar(true);
                    animateToExpanded();
                }
            }
        });

    }

    /**
     * Adds the status bar height to the current top margin, so it must run once per view. It
     * requires RelativeLayout params and does nothing below Lollipop.
     */
    private void adjustTopMargin(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = ((RelativeLayout.LayoutParams) layoutParams).topMargin + HuluApp.getStatusBarHeight();
        }
    }

    public void animateToCollapsed() {
        if (!topBarCollapsed) {
            // Color ints are ARGB, so this fades the same RGB value from alpha 00 to alpha ff,
            // transparent to opaque, over 500 ms; ArgbEvaluator blends each channel instead of the
            // raw int.
            ValueAnimator colorAnim = ObjectAnimator.ofInt(bgHomeTopBar, "backgroundColor", 0xfafafa, 0xfffafafa);
            colorAnim.setDuration(500);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.setRepeatCount(0);
            colorAnim.start();
            topBarCollapsed = true;
        }
    }

    public void animateToExpanded() {
        if (topBarCollapsed) {
            // The reverse fade, from opaque back to transparent, runs only when the bar was last
            // made opaque.
            ValueAnimator colorAnim = ObjectAnimator.ofInt(bgHomeTopBar, "backgroundColor", 0xfffafafa, 0xfafafa);
            colorAnim.setDuration(500);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.setRepeatCount(0);
            colorAnim.start();
            topBarCollapsed = false;
        }
    }

    @Override
    protected void loadData() {
        loadUser();
    }


    private void loadUser() {
        // Fetches the profile by id; on failure only a toast shows, so no tabs are built and the
        // pager stays empty.
        ApiRequest.create().action("getuser").withId(userId).callback(new ObjectRequestCallback<DetailUser>(DetailUser.class) {
            @Override
            public void onSuccess(DetailUser data) {
                userView.setUserData(data);
                setupTabs(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                ToastUtils.show("获取失败");
            }
        }).execute();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Builds the tabs from the loaded user: the dynamic tab always comes first and the collection
     * tab last, with column and magazine tabs between them as the two flags allow. For example,
     * isColumnAuthor 1 and isMedia 0 give three tabs, both flags at 1 give four (column, then
     * magazine), and neither flag gives two. Every fragment gets the same args bundle holding
     * userId.
     */
    private void setupTabs(DetailUser user) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        DynamicFragment dynamicFragment = new DynamicFragment();
        dynamicFragment.setArguments(args);
        pagerAdapter.addFragment(dynamicFragment, "动态");

        if (user.getIsColumnAuthor() == 1 && user.getIsMedia() != 1) {
            //只是专栏作者
            ColumnFragment columnFragment = new ColumnFragment();
            columnFragment.setArguments(args);
            pagerAdapter.addFragment(columnFragment, "专栏");
        } else if (user.getIsMedia() == 1 && user.getIsColumnAuthor() != 1) {
            //只是杂志作者
            MagazineFragment magazineFragment = new MagazineFragment();
            magazineFragment.setArguments(args);
            pagerAdapter.addFragment(magazineFragment, "杂志");
        } else if (user.getIsColumnAuthor() == 1 && user.getIsMedia() == 1) {
            //既是专栏作者，也是杂志作者
            ColumnFragment columnFragment = new ColumnFragment();
            columnFragment.setArguments(args);
            pagerAdapter.addFragment(columnFragment, "专栏");
            MagazineFragment magazineFragment = new MagazineFragment();
            magazineFragment.setArguments(args);
            pagerAdapter.addFragment(magazineFragment, "杂志");

        }

        CollectionFragment collectionFragment = new CollectionFragment();
        collectionFragment.setArguments(args);
        pagerAdapter.addFragment(collectionFragment, "合辑");

        tabLayout.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
        int tabCount = tabLayout.getTabCount();
        // For a column or magazine author, any openType other than TAB_NONE selects index 1, the
        // first such tab. Otherwise TAB_COLLECTION selects the last tab, so a plain user has two
        // tabs and index 1 is chosen; any other value leaves the first tab selected.
        if ((user.getIsMedia() == 1 || user.getIsColumnAuthor() == 1) && tabCount >= 2 && openType != HomePageActivity.TAB_NONE) {
            //有专栏或者杂志
            tabLayout.setCurrentTab(1);
        } else {
            if (openType == HomePageActivity.TAB_COLLECTION) {
                tabLayout.setCurrentTab(tabCount - 1);
            }
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment grows together, so one
     * position indexes both.
     */
    static class FragmentTabAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public FragmentTabAdapter(FragmentManager fm) {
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for any posted DetailUser, but refreshes the header only when this
     * page shows the logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailUserEvent(DetailUser detailUser) {
        if (detailUser != null && isSelf) {
            userView.setUserData(detailUser);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setupMenu(menu);
        // Starts white to match the app bar's expanded look on first display.
        setMenuColor(R.color.white);
        return true;
    }
}
