/*
 * Checks an SMS code for a phone number and then either logs in or binds the number, depending on
 * the isBinding argument. initData starts the resend countdown and watches the code field: six
 * characters enable submit, and the field's completion callback submits on its own. Resending goes
 * through a captcha dialog whose result is passed to the presenter, and the presenter reports back
 * through onSendCode*, onLoginSuccess, onBindSuccess or navigateToMerge. The loading overlay is
 * shown while a request runs, and its visibility also blocks a second automatic submit.
 */
package com.quavevex.reading.mvp.ui.login.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.di.component.LoginComponent;
import com.quavevex.reading.mvp.contract.LoginContract;
import com.quavevex.reading.mvp.model.entity.user.BaseUser;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.LoginPresenter;
import com.quavevex.reading.widget.text.TimeButton;
import com.jess.arms.di.component.AppComponent;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;

import javax.inject.Inject;

import me.yokeyword.fragmentation.h;

import org.json.JSONObject;

/**
 * 验证码验证
 */
public class PhoneValidateFragment extends BaseFragment2<LoginPresenter> implements View.OnClickListener, LoginContract.LoginView, TCaptchaVerifyListener {
	@BindView(R.id.tv_phone_number)
	TextView tvPhoneNumber;
	@BindView(R.id.btn_verification_code)
	TimeButton btnVerificationCode;
	@BindView(R.id.edt_verification_code)
	VerificationCodeEditText edtVerificationCode;
	@BindView(R.id.btn_submit)
	TextView btnSubmit;
	@BindView(R.id.layout_loading)
	FrameLayout layoutLoading;

	@Inject
	RxPermissions rxPermissions;
	TCaptchaDialog captchaDialog;

	private String phone;
	/**
	 * Chooses between bindMobile and loginWithSms wherever a code is submitted.
	 */
	private boolean isBinding;

	/**
	 * Defaults to login mode.
	 */
	public static PhoneValidateFragment newInstance(String phone) {
		return newInstance(phone, false);
	}

	public static PhoneValidateFragment newInstance(String phone, boolean bind) {
		Bundle args = new Bundle();
		args.putString("phone", phone);
		args.putBoolean("isBinding", bind);
		PhoneValidateFragment fragment = new PhoneValidateFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		c(false);
	}

	@Override
	public void setupFragmentComponent(@NonNull AppComponent appComponent) {
		LoginComponent.builder().appComponent(appComponent).view(this).build().inject(this);
	}

	@Override
	public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_login_phone_validate, container, false);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		Bundle args = getArguments();
		phone = args.getString("phone");
		isBinding = args.getBoolean("isBinding");
		// The displayed number always gets the +86 prefix. The stored phone stays unprefixed for
		// the presenter calls.
		tvPhoneNumber.setText("+86 " + phone);
		// The countdown starts as soon as the screen opens, which keeps the resend button busy at
		// first.
		btnVerificationCode.startCountdown();

		a(edtVerificationCode);
		edtVerificationCode.setOnVerificationCodeChangedListener(new com.jkb.vcedittext.b_2.a_2() {
			@Override
			public void a(CharSequence text, int start, int before, int count) {
				// Submit is enabled only at exactly six characters. Five or seven keep it
				// disabled.
				btnSubmit.setEnabled(text.length() == 6);
			}

			@Override
			public void a(CharSequence text) {
				v();
				// Auto-submit is skipped while the loading overlay is visible, so a request
				// already in flight is not sent twice.
				if (layoutLoading.getVisibility() == View.GONE) {
					if (isBinding) {
						mPresenter.bindMobile(phone, text.toString());
					} else {
						mPresenter.loginWithSms(phone, text.toString());
					}
				}
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onLazyInitView(@Nullable Bundle bundle) {
		super.onLazyInitView(bundle);
	}

	@OnClick({R.id.btn_verification_code, R.id.btn_submit})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_verification_code:
				showCaptcha();
				break;
			case R.id.btn_submit:
				// Manual submit sends the field's current text. The button can only be pressed
				// when the field holds six characters.
				v();
				if (isBinding) {
					mPresenter.bindMobile(phone, edtVerificationCode.getText().toString());
				} else {
					mPresenter.loginWithSms(phone, edtVerificationCode.getText().toString());
				}
				break;
		}
	}

	private void showCaptcha() {
		// Any earlier captcha dialog is dismissed first, so only one is ever open.
		if (captchaDialog != null) {
			captchaDialog.dismiss();
			captchaDialog = null;
		}
		captchaDialog = new TCaptchaDialog(getContext(), "YOUR_CAPTCHA_APP_ID", this, null);
		captchaDialog.show();
	}

	@Override
	public void onVerifyCallback(JSONObject jsonObject) {
		// A ret of 0 disables the resend button until the presenter reports success or failure.
		// Every result, including a non-zero ret, is still passed to sendSmsCode.
		if (jsonObject.optInt("ret") == 0) {
			btnVerificationCode.setEnabled(false);
		}
		mPresenter.sendSmsCode(phone, jsonObject);
	}

	public FragmentActivity getActivityForView() {
		return mActivity;
	}

	public Context getContextForView() {
		return mContext;
	}

	@Override
	public RxPermissions getRxPermissions() {
		return rxPermissions;
	}

	@Override
	public void onSendCodeSuccess(String phone) {
		// A successful send restarts the countdown.
		btnVerificationCode.startCountdown();
	}

	@Override
	public void onSendCodeFailed(String phone) {
		// A failed send re-enables the button so the user can try again.
		btnVerificationCode.setEnabled(true);
	}

	@Override
	public void onLoginSuccess(SimpleUser user) {
		((h) getParentFragment()).w();
	}

	@Override
	public void onBindSuccess(SimpleUser user) {
		((h) getParentFragment()).w();
	}

	@Override
	public void navigateToMerge(String phone, BaseUser currentUser, BaseUser otherUser) {
		// Reached when the number already belongs to another account. The phone and both users are
		// carried into the merge screen.
		b(PhoneMergeFragment.newInstance(phone, currentUser, otherUser));
	}

	@Override
	public void showLoading() {
		// This visibility is also the flag that the auto-submit callback checks.
		layoutLoading.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoading() {
		layoutLoading.setVisibility(View.GONE);
	}

	@Override
	public void showMessage(@NonNull String message) {
		com.jess.arms.c.a_2.d(getContext(), message);
	}

	@Override
	public void setData(@Nullable Object data) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The countdown is stopped together with its view.
		btnVerificationCode.stopCountdown();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		rxPermissions = null;
		// An open captcha dialog is dismissed before the reference is dropped.
		if (captchaDialog != null) {
			captchaDialog.dismiss();
		}
		captchaDialog = null;
		rxPermissions = null;
	}
}
