/*
 * Shows the account tab: when logged in it shows the user name, avatar and one line per user right
 * with its end date, and otherwise a login prompt. lazyLoad reads loggedIn, userInfo and store
 * from UserManager, and EventBus events then update them: DetailUser loads new data, LogoutMsg
 * clears it, and ErrorMessage only stops the refresh spinner. Pull-to-refresh asks UserManager for
 * fresh data when logged in, and the spinner stays until one of those events arrives. Scrolling
 * fades the toolbar in between two fixed offsets. Item clicks route to other screens, most of them
 * behind a login check.
 */
package com.galleza.hulu.main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.account.SimpleStore;
import com.galleza.hulu.entity.account.UserRight;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.login.LogoutMsg;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.view.MyScrollView;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.login.LoginHelper;
import com.galleza.hulu.login.presenter.ThirdPartyLoginPresenter;
import com.galleza.hulu.mine.DownloadAudioActivity;
import com.galleza.hulu.mine.MyPraiseActivity;
import com.galleza.hulu.mine.SettingActivity;
import com.galleza.hulu.mine.ui.BuyResourceActivity;
import com.galleza.hulu.mine.ui.MineAccountActivity;
import com.galleza.hulu.mine.ui.MyFollowActivity;
import com.galleza.hulu.store.ui.StoreMainActivity;
import com.galleza.hulu.store.ui.StoreStartActivity;
import com.galleza.hulu.user.ui.UserMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Pixel values computed once at class load from 44dp and 100dp; the toolbar alpha ramps from 0
     * to 1 between them.
     */
    public static final float scrollStartOffset = DensityUtils.dp2px(44);

    public static final float scrollEndOffset = DensityUtils.dp2px(100);

    @BindView(R.id.iv_mine_user_header)
    SimpleDraweeView ivMineUserHeader;
    @BindView(R.id.tv_mine_user_name)
    TextView tvMineUserName;
    @BindView(R.id.sv_mine)
    MyScrollView svMine;
    @BindView(R.id.srl_mine)
    MySwipeRefreshLayout srlMine;
    @BindView(R.id.tv_mine_title)
    TextView tvMineTitle;
    @BindView(R.id.ll_mine_user_vip)
    LinearLayout llMineUserVip;


    /**
     * This flag, not UserManager, decides what refreshUserInfo shows and how the user item and
     * onRefresh behave.
     */
    private boolean loggedIn;
    private com.galleza.hulu.entity.account.DetailUser userInfo;
    /**
     * This is the user's first store, or null when the user has none; the store item opens the
     * creation page when it is null.
     */
    private SimpleStore store;
    private ThirdPartyLoginPresenter presenter;

    @Override
    protected void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);

    }

    @Override
    protected void initView(View view) {
        initToolbar(R.id.tool_bar, false);
        srlMine.setOnRefreshListener(this);
        // The host activity must be a BaseActivity, or this cast throws.
        presenter = new ThirdPartyLoginPresenter((BaseActivity) activity);

        svMine.setListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t) {
                // t is the vertical scroll offset passed to the alpha ramp.
                updateTitleAlpha(t);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // When not logged in, userInfo is left as it was, but refreshUserInfo then shows the
        // placeholder because loggedIn is false.
        loggedIn = UserManager.getInstance().isLogin();
        if (loggedIn) {
            userInfo = UserManager.getInstance().getUser();
        }
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // 刷新用户信息
        if (loggedIn && userInfo != null) {
            tvMineUserName.setText(userInfo.getUsername());
            tvMineTitle.setText(userInfo.getUsername());
            // 显示权限信息
            llMineUserVip.removeAllViews();
            for (int i = 0; i < userInfo.getUserRights().size(); i++) {
                UserRight userRight = userInfo.getUserRights().get(i);
                TextView textView = new TextView(activity);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = DensityUtils.dpToPx(3.0);
                textView.setLayoutParams(lp);
                textView.setTextSize(13);
                textView.setTextColor(getResources().getColor(R.color.golden));
                // Each row reads as the end date, then the right's name, then the expiry suffix,
                // in gold at 13sp with a 3dp top margin.
                textView.setText(userRight.getEndDate() + " " + userRight.getName() + "到期");
                llMineUserVip.addView(textView);
            }

            ivMineUserHeader.setImageURI(userInfo.getDisplayImage());
            // The store comes from UserManager's current user, not from userInfo.
            if (UserManager.getInstance().getStoreCount() > 0) {
                store = UserManager.getInstance().getUser().getStores().get(0);
            } else {
                store = null;
            }
        } else {
            // In the logged-out branch the avatar is reset and the rights rows are removed.
            tvMineUserName.setText("登录或注册");
            tvMineTitle.setText("未登录");
            ivMineUserHeader.setImageURI("");
            llMineUserVip.removeAllViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailUserEvent(DetailUser user) {
        // A null event leaves the shown data unchanged, but the spinner is still stopped below.
        if (user != null) {
            userInfo = user;
            loggedIn = true;
            refreshUserInfo();
        }

        if (srlMine.isRefreshing()) {
            srlMine.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorMessageEvent(ErrorMessage message) {
        // An error keeps the current display and only ends the refresh spinner.
        if (srlMine.isRefreshing()) {
            srlMine.setRefreshing(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutMsg msg) {
        loggedIn = false;
        userInfo = null;
        refreshUserInfo();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard keeps a second call from registering twice, which EventBus rejects with an
        // exception; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.item_mine_diary, R.id.item_mine_my_collection, R.id.item_mine_store,
            R.id.item_mine_follow, R.id.item_mine_my_likes, R.id.item_mine_buy,
            R.id.item_mine_download_voice, R.id.item_mine_read_history, R.id.item_mine_balance,
            R.id.item_mine_setting, R.id.item_mine_user})
    @Override
    public void onClick(View v) {
        // Most items call checkLogin first. Download and settings open without it, and the user
        // item checks the local loggedIn flag and otherwise goes to login.
        switch (v.getId()) {
            case R.id.item_mine_diary:
                if (UserManager.getInstance().checkLogin(activity))
                    UserMainActivity.start(activity, 0, userInfo.getUserId());
                break;
            case R.id.item_mine_my_collection:
                if (UserManager.getInstance().checkLogin(activity))
                    UserMainActivity.start(activity, 1, userInfo.getUserId());
                break;
            case R.id.item_mine_store:
                if (UserManager.getInstance().checkLogin(activity)) {
                    if (store == null) {//非资源店铺账号，直接进入店铺创建页面
                        StoreStartActivity.start(activity);
                    } else {
                        StoreMainActivity.start(activity, store.getResourceId());
                    }
                }
                break;
            case R.id.item_mine_follow:
                if (UserManager.getInstance().checkLogin(activity)) {
                    MyFollowActivity.start(activity);
                }
                break;
            case R.id.item_mine_my_likes:
                if (UserManager.getInstance().checkLogin(activity)) {
                    MyPraiseActivity.start(activity);
                }
                break;
            case R.id.item_mine_buy:
                if (UserManager.getInstance().checkLogin(activity)) {
                    BuyResourceActivity.start(activity);
                }
                break;
            case R.id.item_mine_download_voice:
                DownloadAudioActivity.start(activity);
                break;

            case R.id.item_mine_read_history:
                if (UserManager.getInstance().checkLogin(activity))
                    HistoryActivity.start(activity);

                break;
            case R.id.item_mine_balance:
                if (UserManager.getInstance().checkLogin(activity))
                    MineAccountActivity.start(activity);
                break;
            case R.id.item_mine_setting:
                SettingActivity.start(activity);
                break;
            case R.id.item_mine_user:
                if (loggedIn) {
                    UserMainActivity.start(activity, userInfo.getUserId());
                } else {
                    LoginHelper.toLogin(activity);
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onRefresh() {
        // When logged out there is nothing to fetch, so the spinner is stopped at once instead of
        // waiting for an event.
        if (loggedIn) {
            UserManager.getInstance().refreshUser();
        } else {
            srlMine.setRefreshing(false);
        }
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        // The null check covers calls made when the view is not bound.
        if (svMine != null) {
            svMine.scrollTo(0, 0);
        }
    }


    private void updateTitleAlpha(int y) {
        // 滚动影响标题
        float alpha = 0.0F;
        if (y < scrollStartOffset) {
            alpha = 0.0F;
        } else if (y > scrollEndOffset) {
            alpha = 1.0F;
        } else {

            // The alpha is a linear interpolation between the two offsets. Example at density 2:
            // start is 88px and end is 200px, so y = 144 gives (144 - 88) / 112 = 0.5.
            alpha = ((float) y - scrollStartOffset) / (scrollEndOffset - scrollStartOffset);
        }

        // toolBar is the toolbar set up by initToolbar in initView.
        toolBar.setAlpha(alpha);
    }
}
