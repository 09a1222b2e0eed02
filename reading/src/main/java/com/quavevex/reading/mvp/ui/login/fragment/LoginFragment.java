/*
 * Offers three ways to log in: the phone way opens PhoneLoginFragment, and WeChat and HUAWEI ID
 * are handed to the injected LoginPresenter. The presenter answers through the LoginView methods.
 * startHuaweiSignIn launches the sign-in page for a result, and onActivityResult picks that result
 * out by its request code. onLoginSuccess passes control to the parent fragment. The RxPermissions
 * instance is made in initData and handed to the presenter on request.
 */
package com.quavevex.reading.mvp.ui.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.di.component.LoginComponent;
import com.quavevex.reading.mvp.contract.LoginContract;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.LoginPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.OnClick;
import me.yokeyword.fragmentation.h;

/**
 * The ways to log in: with a phone and an SMS code, with WeChat, or with a HUAWEI ID.
 */
public class LoginFragment extends BaseFragment2<LoginPresenter> implements View.OnClickListener, LoginContract.LoginView {
    /**
     * Marks the HUAWEI ID sign-in launch so onActivityResult can tell its result apart from any
     * other request.
     */
    private static final int REQUEST_HUAWEI_SIGN_IN = 8888;
    private RxPermissions rxPermissions;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger LoginComponent with this fragment as the view, which injects the
        // presenter used by onClick.
        LoginComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Created here, so getRxPermissions returns null if the presenter asks for it before
        // initData has run.
        rxPermissions = new RxPermissions(this);
    }

    @OnClick({R.id.btn_login_phone, R.id.btn_login_wechat, R.id.btn_login_huawei})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_phone:
                // Only the phone way stays in this UI; the other two go through the presenter,
                // which reports back through the LoginView methods below.
                start(PhoneLoginFragment.newInstance());
                break;
            case R.id.btn_login_wechat:
                presenter.loginWithWeixin();
                break;
            case R.id.btn_login_huawei:
                presenter.loginWithHuawei();
                break;
            default:
                break;
        }
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    /**
     * This fragment must be a child of an h, such as LoginContainerFragment, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onLoginSuccess(SimpleUser user) {
        ((h) getParentFragment()).w();
    }

    @Override
    public void startHuaweiSignIn(Intent signInIntent) {
        // resolveActivity checks that some activity can take the intent, which avoids the
        // ActivityNotFoundException that startActivityForResult would otherwise throw.
        if (signInIntent.resolveActivity(getContext().getPackageManager()) == null) {
            // No HMS sign-in page on this device: no one is logged in.
            showMessage(getString(R.string.login_huawei_failed));
        } else {
            startActivityForResult(signInIntent, REQUEST_HUAWEI_SIGN_IN);
        }
    }

    /** The HUAWEI ID sign-in page came back without an account: no one is logged in. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result is not read in this method, so a cancelled sign-in (RESULT_CANCELED)
        // is the usual case that shows the failure message.
        if (requestCode == REQUEST_HUAWEI_SIGN_IN && resultCode != Activity.RESULT_OK) {
            showMessage(getString(R.string.login_huawei_failed));
        }
    }
}
