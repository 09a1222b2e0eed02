/*
 * Settings page that wires four rows to one click handler and shows or hides the account rows by
 * asking the presenter whether someone is logged in. refreshUserInfo runs once at the end of
 * initData and again whenever the presenter calls it, so the rows follow the login state. Tapping
 * a row opens its sub-page; log-out asks the presenter to log out and then pops this page.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.di.component.UserSettingComponent;
import com.quavevex.reading.mvp.contract.UserSettingContract;
import com.quavevex.reading.mvp.presenter.UserSettingPresenter;

/**
 * 设置: the user's data and phone binding (when logged in), about us, and log-out. Log-out clears
 * the local user at once (UserSettingPresenter.logout) and closes the page.
 */
public class UserSettingFragment extends BaseFragment2<UserSettingPresenter>
        implements View.OnClickListener, UserSettingContract.View {

    public static UserSettingFragment newInstance() {
        Bundle args = new Bundle();
        UserSettingFragment fragment = new UserSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter that refreshUserInfo and the log-out branch call, so it must run
        // before initData.
        UserSettingComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_setting, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbar(R.id.toolbar, R.string.text_setting);
        setSwipeBackEnable(true);
        View root = getView();
        // All four views share this fragment as listener; onClick tells them apart by id.
        for (int id : new int[]{R.id.tv_setting_user_data, R.id.tv_setting_phone,
                R.id.tv_setting_about, R.id.btn_logout}) {
            root.findViewById(id).setOnClickListener(this);
        }
        // Called here so the first layout already matches the current login state rather than the
        // XML defaults.
        refreshUserInfo();
    }

    @Override
    public void refreshUserInfo() {
        View root = getView();
        // The presenter may call this after the view is destroyed; then there is nothing to
        // update.
        if (root == null) {
            return;
        }
        boolean loggedIn = presenter.isLoggedIn();
        // User data, phone and log-out share one visibility: all shown when logged in, all gone
        // otherwise.
        int visibility = loggedIn ? View.VISIBLE : View.GONE;
        root.findViewById(R.id.tv_setting_user_data).setVisibility(visibility);
        root.findViewById(R.id.tv_setting_phone).setVisibility(visibility);
        root.findViewById(R.id.btn_logout).setVisibility(visibility);
        ((TextView) root.findViewById(R.id.tv_setting_login_desc)).setText(presenter.getLoginDescription());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any other id falls through and the click does nothing.
        if (id == R.id.tv_setting_user_data) {
            start(UserSettingDataFragment.newInstance());
        } else if (id == R.id.tv_setting_phone) {
            start(UserSettingPhoneFragment.newInstance());
        } else if (id == R.id.tv_setting_about) {
            start(AboutUsFragment.newInstance());
        } else if (id == R.id.btn_logout) {
            // The presenter clears the user before pop, so the page underneath sees the logged-out
            // state when it returns.
            presenter.logout();
            pop();
        }
    }
}
