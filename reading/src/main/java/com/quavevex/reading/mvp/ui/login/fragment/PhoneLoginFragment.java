/*
 * Collects a phone number and the user's agreement, puts a captcha in front of the code request,
 * and then hands off to the validation page. A tap on submit checks both inputs and calls
 * showCaptcha, which opens a dialog with this fragment as its listener. onVerifyCallback passes
 * the number and the captcha JSON to the presenter's sendSmsCode. The presenter then calls
 * onSendCodeSuccess, which opens PhoneValidateFragment. captchaDialog is the only state the
 * methods share, and at most one dialog is kept in it.
 */
package com.quavevex.reading.mvp.ui.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.di.component.LoginComponent;
import com.quavevex.reading.mvp.contract.LoginContract;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.LoginPresenter;
import com.quavevex.reading.mvp.ui.user.fragment.UserBrowserFragment;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;

import javax.inject.Inject;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 手机号登录: the phone number, and the agreement to the user protocol and the privacy policy that
 * log-in needs. Submitting asks for the captcha; once it passes, the SMS code is sent and entered
 * on the next page (whose countdown starts as it opens).
 */
public class PhoneLoginFragment extends BaseFragment2<LoginPresenter> implements View.OnClickListener,
        LoginContract.LoginView, TCaptchaVerifyListener {
    private static final String URL_PROTOCOL = "https://web.example/protocol?from=app";
    private static final String URL_PRIVACY_POLICY = "https://web.example/protocol/privacy?from=app";

    @BindView(R.id.edt_phone_number)
    EditText etPhoneRegister;
    @BindView(R.id.btn_submit)
    TextView tvPhoneRegisterSubmit;
    @BindView(R.id.btn_user_protocol)
    ImageView btnUserProtocol;

    @Inject
    RxPermissions rxPermissions;
    TCaptchaDialog captchaDialog;

    public static PhoneLoginFragment newInstance() {
        return new PhoneLoginFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injection fills the @Inject fields, such as rxPermissions, which getRxPermissions later
        // hands out.
        LoginComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_phone, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @OnClick({R.id.btn_submit, R.id.btn_user_protocol, R.id.tv_user_protocol, R.id.tv_user_privacy_policy})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                String phone = etPhoneRegister.getText().toString().trim();
                // After trimming, the length must be exactly 11. Only the length is checked, so
                // "1234567890a" still passes on to the captcha.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showMessage(getString(R.string.login_phone_invalid));
                } else if (!btnUserProtocol.isSelected()) {
                    showMessage(getString(R.string.login_protocol_needed));
                } else {
                    showCaptcha();
                }
                break;
            case R.id.btn_user_protocol:
                // The toggle's selected state is the agreement flag that the submit branch reads.
                btnUserProtocol.setSelected(!btnUserProtocol.isSelected());
                break;
            case R.id.tv_user_protocol:
                start(UserBrowserFragment.newInstanceForUrl(URL_PROTOCOL));
                break;
            case R.id.tv_user_privacy_policy:
                start(UserBrowserFragment.newInstanceForUrl(URL_PRIVACY_POLICY));
                break;
            default:
                break;
        }
    }

    private void showCaptcha() {
        // Any earlier dialog is dismissed before it is replaced, so repeated taps on submit never
        // stack dialogs.
        if (captchaDialog != null) {
            captchaDialog.dismiss();
        }
        captchaDialog = new TCaptchaDialog(getContext(), "YOUR_CAPTCHA_APP_ID", this, null);
        captchaDialog.show();
    }

    @Override
    public void onVerifyCallback(JSONObject jsonObject) {
        // The number is read again from the field rather than carried over from the submit check,
        // so it is whatever the field holds when the captcha passes.
        mPresenter.sendSmsCode(etPhoneRegister.getText().toString().trim(), jsonObject);
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void onSendCodeSuccess(String phone) {
        // The next page gets the number the presenter reports back.
        start(PhoneValidateFragment.newInstance(phone));
    }

    @Override
    public void onLoginSuccess(SimpleUser user) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so it does not outlive the fragment, and the field is cleared to
        // drop the reference.
        if (captchaDialog != null) {
            captchaDialog.dismiss();
        }
        captchaDialog = null;
    }
}
