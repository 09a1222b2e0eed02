/*
 * Runs the personal-centre screen: a header with avatar, name, VIP badge, sign-in button and
 * balances, a member card panel, and a grid of navigation rows. initData fills the header from the
 * cached user and then asks the presenter to refresh. The presenter and three event-bus
 * subscriptions (login, logout, user update) all funnel into showUserInfo, which derives every
 * header widget from one logged-in flag and one user object. Sign-in is optimistic: the button is
 * disabled on tap and updateSignStatus restores it on failure. Actions that need an account send
 * logged-out users to the login route instead.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.BrowserUtils;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.MemberBadge;
import com.quavevex.reading.di.component.UserCenterComponent;
import com.quavevex.reading.mvp.contract.UserCenterContract;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.UserCenterPresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.giftCard.GiftCardStoreFragment;
import com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.ruffian.library.widget.RTextView;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;

/**
 * 类描述：个人中心Fragment
 */
public class UserCenterFragment extends BaseFragment2<UserCenterPresenter>
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, UserCenterContract.UserCenterView {
    @Inject
    ImageLoader imageLoader;
    /**
     * Shown and dismissed by showLoading/hideLoading; onDestroy dismisses it if still showing
     * before dropping the reference.
     */
    @Inject
    com.qmuiteam.qmui.widget.dialog.QMUITipDialog loadingDialog;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_user_avatar)
    SupportImageView ivUserAvatar;
    @BindView(R.id.iv_user_member_type)
    ImageView ivUserMemberType;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_sign)
    RTextView tvUserSign;
    @BindView(R.id.tv_user_source)
    RTextView tvUserSource;
    @BindView(R.id.tv_user_gold)
    TextView tvUserGold;
    @BindView(R.id.tv_user_income_money)
    TextView tvUserIncomeMoney;
    @BindView(R.id.tv_user_use_time)
    TextView tvUserUseTime;

    @BindView(R.id.layout_user_sign)
    CardView layoutUserSign;

    @BindView(R.id.layout_member_card_vip)
    FrameLayout layoutMemberCardVip;
    @BindView(R.id.layout_member_card_normal)
    FrameLayout layoutMemberCardNormal;
    @BindView(R.id.tv_user_valid_date)
    TextView tvUserValidDate;

    @BindView(R.id.tv_user_state)
    TextView tvUserState;

    public static UserCenterFragment newInstance() {
        Bundle args = new Bundle();

        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        UserCenterComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_center, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbar(R.id.toolbar);
        ((MyToolbar) toolbar).applyDefaultStyle();
        swipeRefreshLayout.setOnRefreshListener(this);
        // Draws the stored user immediately so the header is not blank while refresh() is in
        // flight.
        showUserInfo(presenter.isLoggedIn(), presenter.getCurrentUser());
        presenter.refresh();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @OnClick({R.id.btn_toolbar_right, R.id.layout_user, R.id.btn_user_gift_card, R.id.btn_user_cdkey,
            R.id.btn_user_card_bag, R.id.layout_app_update, R.id.btn_user_order, R.id.layout_about_us, R.id.layout_use_help,
            R.id.layout_wechat_service, R.id.layout_app_share, R.id.layout_app_comment, R.id.layout_user_update,
            R.id.tv_user_sign, R.id.layout_member_card_normal, R.id.layout_member_card_vip,
            R.id.layout_mall, R.id.layout_user_sign
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_sign:
                //签到
                if (presenter.isLoggedIn()) {
                    v.setEnabled(false);
                    ((TextView) v).setText("已签到");
                    presenter.loadVerifyStatus();
                } else {
                    // Logged-out users get the login route instead of the sign-in request; the
                    // same fallback guards the card bag, orders, profile and mall rows.
                    start(ResourceRouter.route());
                }
                break;
            case R.id.btn_toolbar_right:
                //用户设置
                start(UserSettingFragment.newInstance());
                break;
            case R.id.btn_user_gift_card:
                //礼品卡
                start(GiftCardStoreFragment.newInstance());
                break;
            case R.id.btn_user_cdkey:
                //兑换码
                start(GiftCodeFragment.newInstance());
                break;
            case R.id.btn_user_card_bag:
                //我的卡包
                if (presenter.isLoggedIn()) {
                    start(UserCardBagFragment.newInstance());
                } else {
                    start(ResourceRouter.route());
                }
                break;
            case R.id.btn_user_order:
                //我的订单
                if (presenter.isLoggedIn()) {
                    start(OrderListFragment.newInstance());
                } else {
                    start(ResourceRouter.route());
                }
                break;
            // Both member panels (normal and VIP) open the member centre; only one is visible at a
            // time per showUserInfo.
            case R.id.layout_member_card_normal:
            case R.id.layout_member_card_vip:
                //购买vip
                start(MemberCenterFragment.newInstance());
                break;
            case R.id.layout_user:
            case R.id.layout_user_update:
                //用户个人信息
                if (presenter.isLoggedIn()) {
                    start(UserSettingDataFragment.newInstance());
                } else {
                    start(ResourceRouter.route());
                }
                break;
            case R.id.layout_wechat_service:
                //微信客服
                start(WechatServiceOfficialAccountFragment.newInstance());
                break;
            case R.id.layout_use_help:
                //使用帮助
                start(UserBrowserFragment.newInstanceForUrl("https://www.reader-app.example/users/help?from=app"));
                break;
            case R.id.layout_about_us:
                //关于我们
                start(AboutUsFragment.newInstance());
                break;
            case R.id.layout_mall:
                //购物
                if (presenter.isLoggedIn()) {
                    String url = "https://www.reader-app.example/shop?userId=%s&from=app";
                    // The token fills the single %s placeholder, giving e.g.
                    // "...shop?userId=abc&from=app" for token "abc".
                    String jumpUrl = String.format(url, presenter.getToken());
                    start(UserBrowserFragment.newInstanceForUrl(jumpUrl));
                } else {
                    start(ResourceRouter.route());
                }
                break;
            case R.id.layout_app_update:
                //版本更新
                String marketPackName = "com.example.reader";
                // Version update and app rating both open the same store page for the same package
                // name.
                BrowserUtils.openMarket(context, marketPackName);
                break;
            case R.id.layout_app_share:
                //分享应用
                DialogCommonShare.newInstance(getString(R.string.text_share_title), getString(R.string.text_share_subtitle), "https://www.reader-app.example").show(getChildFragmentManager());

                break;
            case R.id.layout_app_comment:
                //应用评价
                marketPackName = "com.example.reader";
                BrowserUtils.openMarket(context, marketPackName);
                break;
            default:
                break;
        }
    }

    @Override
    public Context getHostContext() {
        return context;
    }

    /**
     * Every user getter sits behind isLoggedIn, so callers may pass a null user when logged out,
     * as onUserLogout does.
     */
    @Override
    public void showUserInfo(boolean isLoggedIn, SimpleUser user) {
        ImageLoaderUtils.loadAvatar(getContext(), imageLoader, ivUserAvatar, isLoggedIn ? user.getDisplayImageUrl() : "");
        tvUserName.setText(isLoggedIn ? user.getUsername() : "游客");
        ivUserMemberType.setVisibility(isLoggedIn && user.isVip() ? View.VISIBLE : View.GONE);
        tvUserSource.setVisibility(isLoggedIn && !TextUtils.isEmpty(user.getChannel()) ? View.VISIBLE : View.GONE);
        // A hasIncomeGold value of 1 means already signed today and shows "已签到"; any other value
        // shows "签到".
        tvUserSign.setText(isLoggedIn && user.getHasIncomeGold() == 1 ? "已签到" : "签到");
        tvUserGold.setText(isLoggedIn ? user.getGoldBalance() : "0");
        tvUserIncomeMoney.setText(isLoggedIn ? user.getIncome() : "0");
        // Visit duration is integer-divided by 60, so 125 shows as "2" and 59 shows as "0".
        tvUserUseTime.setText(isLoggedIn ? String.valueOf(user.getVisitDuratin() / 60) : "0");
        if (isLoggedIn) {
            // Sign-in is disabled when already done today; when logged out the enabled state is
            // left unchanged from before.
            tvUserSign.setEnabled(user.getHasIncomeGold() == 1 ? false : true);
            tvUserSource.setText(user.getChannel());
            ivUserMemberType.setImageResource(MemberBadge.getMemberTypeIcon(user.getPayType()));
        }
        // A VIP user sees the expiry panel with e.g. "2024-12-31到期"; everyone else sees the normal
        // panel with a not-member or not-logged-in message.
        if (isLoggedIn && user.isVip()) {
            tvUserValidDate.setText(user.getValidTime() + "到期");
            layoutMemberCardVip.setVisibility(View.VISIBLE);
            layoutMemberCardNormal.setVisibility(View.GONE);
        } else {
            tvUserState.setText(isLoggedIn ? "尚未开通会员" : "尚未登录账户");
            layoutMemberCardVip.setVisibility(View.GONE);
            layoutMemberCardNormal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void updateSignStatus(boolean isSuccess, String message) {
        if (isSuccess) {
            // On success the user data is reloaded so the balance and sign-in state come from the
            // server, and the toast is shown with empty text.
            presenter.loadUserInfo(false);
            showSuccessToast("");
        } else {
            // On failure the optimistic relabel from onClick is undone so the user can try again.
            showFailureToast(message);
            tvUserSign.setText("签到");
            tvUserSign.setEnabled(true);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void showSuccessToast(String msg) {
        CommonToast.makeText(context, 1, msg).show();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void showFailureToast(String msg) {
        CommonToast.makeText(context, 2, msg).show();
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(context, message);
    }

    /**
     * 登录成功
     *
     * @param user 用户信息
     */
    @SuppressWarnings("unused")
    @Subscriber(tag = "UserLogin")
    private void onUserLogin(SimpleUser user) {
        // The passed user is ignored; a full presenter refresh reloads the header instead.
        presenter.refresh();
    }

    /**
     * 登出成功
     *
     * @param msg Message
     */
    @SuppressWarnings("unused")
    @Subscriber(tag = "UserLogout")
    private void onUserLogout(Message msg) {
        showUserInfo(false, null);
    }

    /**
     * 更新用户信息
     */
    @Subscriber(tag = "UserRefresh")
    private void onUserRefresh(SimpleUser user) {
        // Treats the pushed user as logged in and redraws the header without a network call.
        showUserInfo(true, user);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        imageLoader = null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
