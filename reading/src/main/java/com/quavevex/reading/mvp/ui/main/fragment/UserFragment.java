/*
 * Shows the user-centre page and forwards its actions to MainUserPresenter, which reports back
 * through the UserContract2.UserView methods such as showUserInfo, showRefreshing and showLoading.
 * setupFragmentComponent injects the loading dialog and image loader, and onActivityCreated then
 * wires pull-to-refresh and starts the first load. showUserInfo switches between the logged-in and
 * logged-out layouts and fills the avatar, name, login-type icon and member card. Event-bus
 * subscribers tagged UserLogin, UserLogout and UserRefresh either re-fetch or redraw directly.
 * onDestroy dismisses the dialog and drops both injected objects.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.util.BrowserUtils;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.di.component.UserComponent;
import com.quavevex.reading.mvp.contract.UserContract2;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.MainUserPresenter;
import com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare;
import com.quavevex.reading.widget.UserAvatarView;
import com.quavevex.reading.widget.card.UserMemberCardView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;

public class UserFragment extends BaseFragment<MainUserPresenter>
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, UserContract2.UserView {

    /**
     * Assigned by UserFragment_ViewBinding from the inflated layout; its unbind sets this and the
     * other bound views back to null.
     */
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_user_login)
    LinearLayout  layoutUserLogin;
    @BindView(R.id.layout_user_not_login)
    FrameLayout   layoutUserNotLogin;
    @BindView(R.id.iv_user_center_avatar)
    UserAvatarView ivUserCenterAvatar;
    @BindView(R.id.tv_user_center_name)
    TextView      tvUserCenterName;
    @BindView(R.id.iv_login_type)
    ImageView     ivLoginType;
    @BindView(R.id.tv_login_type)
    TextView      tvLoginType;
    @BindView(R.id.v_member_card)
    UserMemberCardView vMemberCard;
    @BindView(R.id.v_user_login)
    TextView      vUserLogin;

    /**
     * Filled by the inject call in setupFragmentComponent; showLoading and hideLoading dereference
     * it without a check, and onDestroy nulls it.
     */
    @Inject
    QMUITipDialog         loadingDialog;
    @Inject
    ImageLoader imageLoader;

    /**
     * Attaches an empty argument Bundle, so nothing is read from arguments later.
     */
    public static UserFragment newInstance() {
        Bundle bundle = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the DI component with this fragment as the view and injects the @Inject fields of
        // this class, loadingDialog and imageLoader.
        UserComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main_user, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pull-to-refresh ends up in onRefresh, which repeats the same fetch as the start of this
        // method.
        swipeRefreshLayout.setOnRefreshListener(this);
        // 获取用户信息数据
        mPresenter.loadUserInfo();
        // fetchUserInfo is the same request used by pull-to-refresh and the UserLogin event, so
        // the first screen goes through the same path as a manual refresh.
        mPresenter.fetchUserInfo();
    }

    @Override
    public void onRefresh() {
        mPresenter.fetchUserInfo();
    }

    @Override
    @OnClick({R.id.layout_user, R.id.v_user_read_history, R.id.v_user_subscribe_publisher, R.id.v_user_login,
            R.id.v_user_dislike_publisher, R.id.v_user_download_app, R.id.v_user_delete_cache,
            R.id.v_member_card, R.id.v_user_share_app, R.id.v_user_comment_app, R.id.v_user_about_us})
    public void onClick(View v) {
        // Dispatches on view id, because every view listed in @OnClick shares this one handler.
        switch (v.getId()) {
            case R.id.layout_user:
                // 个人信息
                mPresenter.isLoggedIn();
                break;
            case R.id.v_user_read_history:
                // 阅读历史列表
                mPresenter.isLoggedIn();
                break;
            case R.id.v_user_subscribe_publisher:
                // 订阅的公众号列表
                mPresenter.isLoggedIn();
                break;
            case R.id.v_user_dislike_publisher:
                // 当前屏蔽的公众号
                mPresenter.isLoggedIn();
                break;
            case R.id.v_user_download_app:
                // 跳转到应用市场
                BrowserUtils.openAppMarket(mContext, "");
                break;
            case R.id.v_user_delete_cache:
                // 删除缓存
                mPresenter.clearCache();
                break;
            // Shown on the child fragment manager, so the share dialog's lifetime is tied to this
            // fragment.
            case R.id.v_user_share_app:
                // 分享应用
                DialogCommonShare.newInstance(getString(R.string.text_share_title), getString(R.string.text_share_subtitle), "")
                        .show(getChildFragmentManager());
                break;
            case R.id.v_user_comment_app:
                // 给应用评分
                BrowserUtils.openAppMarket(mContext, mContext.getPackageName());
                break;
            // The login button's click always goes to the logout dialog, which itself does nothing
            // unless UserManager reports a logged-in user.
            case R.id.v_user_login:
                // 登出
                showLogoutDialog();
                break;
            // Clicks on the member card are consumed with no action.
            case R.id.v_member_card:
                break;
            // About-us falls through to default and performs no action.
            case R.id.v_user_about_us:
                // 关于我们
            default:
                break;
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        // Returns the host activity kept by BaseFragment, for the presenter's use through the view
        // contract.
        return mActivity;
    }

    /**
     * 显示用户信息
     * 1、根据登录状态，显示UI
     * 2、根据userEntity，显示用户信息
     */
    @Override
    public void showUserInfo(boolean isLogin, SimpleUser userEntity) {
        // When logged out, the level is forced to 0 and userEntity is never read, which lets the
        // UserLogout handler pass null; for example, showUserInfo(false, null) hides the login
        // layout, shows the not-logged-in layout and gives the avatar and member card level 0.
        int memberLevel = isLogin ? userEntity.getPayType() : 0;
        // 【界面显示】
        layoutUserLogin.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        layoutUserNotLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        // 用户头像
        ivUserCenterAvatar.setMemberLevel(memberLevel);
        ImageLoaderUtils.loadImage(getContext(), imageLoader, ivUserCenterAvatar.getAvatarView(),
                isLogin ? userEntity.getDisplayImageUrl() : "");
        // 用户名
        tvUserCenterName.setText(isLogin ? userEntity.getUsername() : "");
        // 登录方式: 0 手机号登录 | 3 微信登录
        if (isLogin) {
            String strLoginType;
            int resIdLoginType;
            if (userEntity.getLoginType() == 0) {
                strLoginType = "";
                resIdLoginType = R.drawable.ic_user_login_type_phone;
            } else if (userEntity.getLoginType() == 3) {
                strLoginType = "";
                resIdLoginType = R.drawable.ic_user_login_type_wechat;
            } else {
                strLoginType = "";
                resIdLoginType = android.R.color.transparent;
            }
            ivLoginType.setImageResource(resIdLoginType);
            tvLoginType.setText(strLoginType);
        }
        // 用户会员信息
        vMemberCard.bindMemberInfo(UserManager.getInstance().isMember(), memberLevel,
                UserManager.getInstance().getMemberRemainDays(), UserManager.getInstance().getMemberExpireTime());
        // 按钮文本
        vUserLogin.setText(isLogin ? "" : "");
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
    public void showToast(String message) {
        // showToast and showErrorToast differ only in the integer style argument passed to
        // CommonToast.makeText.
        CommonToast.makeText(mContext, 1, message).show();
    }

    @Override
    public void showErrorToast(String message) {
        CommonToast.makeText(mContext, 2, message).show();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    // -------------------------
    // | 逻辑处理区
    // -------------------------

    /**
     * 显示登出对话框
     */
    private void showLogoutDialog() {
        // Returns without showing anything when UserManager reports no logged-in user.
        if (UserManager.getInstance().isLogin()) {
            // The button listeners are static method references, so the dialog keeps no reference
            // to this fragment.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setPositiveButton("", UserFragment::onLogoutConfirm)
                    .setNegativeButton("", UserFragment::onLogoutCancel);
            AlertDialog dlg = builder
                    .setMessage("")
                    .create();
            dlg.show();
        }
    }

    /**
     * 登出确认回调
     */
    private static void onLogoutConfirm(DialogInterface dialog, int which) {
        // The dialog is dismissed before logout runs; this fragment's UI is not touched here.
        dialog.dismiss();
        UserManager.getInstance().logout();
    }

    /**
     * 登出取消回调
     */
    private static void onLogoutCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // -------------------------
    // | 事件总线区
    // -------------------------

    /**
     * 用户登录 通知
     */
    @SuppressWarnings("UnusedDeclaration")
    @Subscriber(tag = "UserLogin")
    private void onUserLogin(SimpleUser userEntity) {
        // The payload is ignored; the user data is re-fetched through the presenter instead.
        mPresenter.fetchUserInfo();
    }

    /**
     * 用户登出 通知
     */
    @SuppressWarnings("UnusedDeclaration")
    @Subscriber(tag = "UserLogout")
    private void onUserLogout(Message msg) {
        // Passing null is allowed because showUserInfo reads userEntity only when isLogin is true.
        showUserInfo(false, null);
    }

    /**
     * 用户刷新 通知
     */
    @SuppressWarnings("UnusedDeclaration")
    @Subscriber(tag = "UserRefresh")
    private void onUserRefresh(SimpleUser userEntity) {
        // Draws the pushed user directly, without a network fetch.
        showUserInfo(true, userEntity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing before the reference is dropped, so it does not
        // outlive the fragment's window.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        this.loadingDialog = null;
        this.imageLoader = null;
    }
}
