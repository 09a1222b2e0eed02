/*
 * Shows the current user's header and a set of rows that open account screens, all driven by two
 * fields, loggedIn and detailUser. loadData reads both from UserManager and calls
 * refreshUserViews, which redraws every bound view from them. EventBus keeps them current: a
 * DetailUser event marks the user logged in and redraws, a LogoutMsg clears both and redraws, and
 * an ErrorMessage only stops the spinner. Pull-to-refresh asks UserManager to reload the user and
 * relies on one of those events to end the spinner.
 */
package com.quavevex.magazine.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quavevex.magazine.user.activity.CDKeyActivity;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.login.LogoutMsg;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.login.LoginHelper;
import com.galleza.hulu.mine.SettingActivity;
import com.galleza.hulu.mine.ui.MemberCenterActivity;
import com.galleza.hulu.mine.ui.MineAccountActivity;
import com.galleza.hulu.mine.ui.PayBuyRecordActivity;
import com.galleza.hulu.user.ui.UserUpdateActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_intro)
    TextView tvUserIntro;
    @BindView(R.id.iv_user_avatar)
    SimpleDraweeView ivUserAvatar;
    @BindView(R.id.tv_main_user_member)
    TextView tvMainUserMember;
    @BindView(R.id.tv_main_user_setting)
    TextView tvMainUserSetting;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    /**
     * loggedIn and detailUser change together; refreshUserViews and the layout_user click read
     * detailUser only on their logged-in branches.
     */
    private boolean loggedIn;
    private DetailUser detailUser;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_user;
    }

    @Override
    protected void initData() {
        super.initData();
        // Subscribers update bound views, so events are received only between this call and the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Login state is read fresh on each load; detailUser is fetched only when logged in and
        // otherwise keeps its previous value.
        loggedIn = UserManager.getInstance().isLogin();
        if (loggedIn) {
            detailUser = UserManager.getInstance().getDetailUser();
        }
        refreshUserViews();
    }

    private void refreshUserViews() {
        // Each line picks logged-in or logged-out content, and the logged-in branches dereference
        // detailUser, so it has to be set whenever loggedIn is true.
        tvUserName.setText(loggedIn ? detailUser.getUsername() : "登录或注册");
        tvUserIntro.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // The intro joins the first entry of the user's rights list as its name, a fixed label and
        // its end date; a null or empty list falls back to the fixed fallback text.
        tvUserIntro.setText(loggedIn && detailUser.getUserRights() != null && detailUser.getUserRights().size() > 0
                ? (detailUser.getUserRights().get(0).getName() + "期至：" + detailUser.getUserRights().get(0).getEndDate())
                : "您还没有开通会员");
        ivUserAvatar.setImageURI(loggedIn ? detailUser.getDisplayImage() : "");
        // The member button text depends only on whether UserManager's right map has an entry for
        // key 1, not on detailUser.
        tvMainUserMember.setText(loggedIn && UserManager.getInstance().getUserRightMap().get(1) != null ? "现在续费，半价优惠" : "开通大会员");
        tvMainUserSetting.setText("");
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // When logged out nothing is fetched, so the spinner is stopped at once; otherwise it
        // stays on until onDetailUserEvent or onErrorMessageEvent clears it.
        if (loggedIn) {
            UserManager.getInstance().refreshDetailUser();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @OnClick({R.id.layout_user, R.id.layout_main_user_order, R.id.layout_main_user_wallet,
            R.id.layout_main_user_member, R.id.layout_main_user_c_d_key, R.id.layout_main_user_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_user:
                // Logged in, the row opens the profile editor for the cached user id; logged out,
                // it starts login.
                if (loggedIn) {
                    UserUpdateActivity.start(context, detailUser.getUserId());
                } else {
                    LoginHelper.startLogin(context);
                }
                break;
            case R.id.layout_main_user_order:
                //交易记录
                if (UserManager.getInstance().checkLogin(context)) {
                    PayBuyRecordActivity.start(context, 2);
                }
                break;
            case R.id.layout_main_user_wallet:
                //我的钱包
                if (UserManager.getInstance().checkLogin(context)) {
                    MineAccountActivity.start(context);
                }
                break;
            case R.id.layout_main_user_member:
                //会员中心
                if (UserManager.getInstance().checkLogin(context)) {
                    // The member centre is opened with the cached detailUser's id.
                    MemberCenterActivity.start(context, detailUser.getUserId());
                }
                break;
            case R.id.layout_main_user_c_d_key:
                //兑换码
                if (UserManager.getInstance().checkLogin(context)) {
                    CDKeyActivity.start(context);
                }
                break;
            case R.id.layout_main_user_setting:
                //设置
                SettingActivity.start(context);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailUserEvent(DetailUser detailUser) {
        // A null payload leaves state untouched, but the spinner is still stopped below so a
        // refresh never keeps spinning on it.
        if (detailUser != null) {
            this.detailUser = detailUser;
            this.loggedIn = true;
            refreshUserViews();
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorMessageEvent(ErrorMessage errorMessage) {
        // Any error event ends a pull-to-refresh; the views keep showing the previous user data.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutMsg logoutMsg) {
        // With loggedIn false and detailUser cleared, refreshUserViews takes only its logged-out
        // branches.
        loggedIn = false;
        detailUser = null;
        refreshUserViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


}
