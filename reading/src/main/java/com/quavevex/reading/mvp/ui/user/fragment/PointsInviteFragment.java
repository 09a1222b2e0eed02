/*
 * Shows how many points inviting friends earns and lets a logged-in user share an invite link.
 * newInstance stores the two point amounts as strings in the arguments. initData reads them back
 * into three text views, sets up the toolbar and loads the current user's avatar from UserManager.
 * Tapping the submit button opens DialogCommonShare with a link that carries the user's id. The
 * injected ImageLoader serves the avatar and is released in onDestroy.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import com.quavevex.reading.app.manager.UserManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.PointsInviteComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.mvp.contract.UserCenterContract.UserCenterView;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.UserCenterPresenter;
import com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Inject;

@Route(path = "/page/points/invite")
public class PointsInviteFragment extends BaseFragment<UserCenterPresenter> implements View.OnClickListener, UserCenterView {

    @BindView(R.id.iv_user_avatar)
    SupportImageView ivUserAvatar;
    @BindView(R.id.tv_points_income)
    TextView tvPointsIncome;
    @BindView(R.id.tv_points_income_user)
    TextView tvPointsIncomeUser;
    @BindView(R.id.tv_points_income_other)
    TextView tvPointsIncomeOther;

    @Inject
    ImageLoader imageLoader;

    /**
     * Both numbers are stored as strings and parsed back with Integer.valueOf in setIncomeText.
     * For example, income 50 and otherPoints 10 are stored as "50" and "10", then formatted as 50
     * and 10.
     */
    public static PointsInviteFragment newInstance(int income, int otherPoints) {
        Bundle arguments = new Bundle();
        arguments.putString("income", String.valueOf(income));
        arguments.putString("other", String.valueOf(otherPoints));
        PointsInviteFragment fragment = new PointsInviteFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        PointsInviteComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_points_invite, container, false);
        // Gives the toolbar a top margin for the status bar, because the immersion bar lets
        // content draw behind it.
        ImmersionBar.setTitleBarMarginTop(mActivity, rootView.findViewById(R.id.toolbar));
        return rootView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requires the bundle set by newInstance; without it, getString is called on null.
        Bundle arguments = getArguments();
        String income = arguments.getString("income");
        String other = arguments.getString("other");

        initToolbar(R.id.toolbar);
        ((MyToolbar) mToolbar).applyExpandedStyle();
        ((MyToolbar) mToolbar).setToolbarTitle("邀请好友赚积分");

        setIncomeText(income, other);

        // isLoggedIn is passed as hasAvatar, so a logged-out user gets the empty-URL avatar and
        // the result of getUser is not read.
        showUserInfo(UserManager.getInstance().isLoggedIn(), UserManager.getInstance().getUser());
    }

    private void setIncomeText(String income, String other) {

        // If either amount is missing or empty, all three texts keep their layout defaults rather
        // than showing a partial set.
        if (TextUtils.isEmpty(income) || TextUtils.isEmpty(other)) {
            return;
        }

        // The income amount fills both the first and second texts; only the third uses the other
        // amount.
        tvPointsIncome.setText(getString(R.string.text_points_invite_income, Integer.valueOf(income)));
        tvPointsIncomeUser.setText(getString(R.string.text_points_invite_user, Integer.valueOf(income)));
        tvPointsIncomeOther.setText(getString(R.string.text_points_invite_other, Integer.valueOf(other)));

    }

    @OnClick(R.id.btn_submit)
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The share link needs a user id, so the dialog opens only when UserManager has a user;
        // otherwise the tap is ignored.
        if (id == R.id.btn_submit && UserManager.getInstance().getUser() != null) {
            DialogCommonShare.newInstance(getString(R.string.text_invite_title),
                    getString(R.string.text_invite_subtitle),
                    String.format("https://www.reading-service.example/goldtask/invite?userId=%s", UserManager.getInstance().getUser().getUserId()))
                    .show(getFragmentManager());
        }

    }

    @Override
    public void setData(@Nullable Object message) {

    }

    @Override
    public Context getHostContext() {
        return context;
    }

    @Override
    public void showUserInfo(boolean hasAvatar, SimpleUser user) {
        // When hasAvatar is false, an empty URL is passed and user is never dereferenced, so user
        // may then be null; when hasAvatar is true, user must be non-null.
        ImageLoaderUtils.loadAvatar(getContext(), imageLoader, ivUserAvatar, hasAvatar ? user.getDisplayImageUrl() : "");
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imageLoader = null;
    }
}
