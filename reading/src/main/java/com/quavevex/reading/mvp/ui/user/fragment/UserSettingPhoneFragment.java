/*
 * Lets the user bind a new phone number. Two text streams watch the phone and code fields, store
 * their results in phoneValid and codeValid, and enable the buttons from them. A tap on the code
 * button opens a TCaptchaDialog whose result, together with the phone text, goes to the presenter.
 * A tap on submit sends the phone and code to the presenter. The UserSettingContract.View methods
 * near the end are not called in this class; they are what the presenter side calls back into.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.di.component.UserSettingComponent;
import com.quavevex.reading.mvp.contract.UserSettingContract;
import com.quavevex.reading.mvp.model.entity.user.BaseUser;
import com.quavevex.reading.mvp.presenter.UserSettingPresenter;
import com.quavevex.reading.widget.text.TimeButton;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ruffian.library.widget.RTextView;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 手机号绑定
 */
public class UserSettingPhoneFragment extends BaseFragment2<UserSettingPresenter> implements View.OnClickListener, UserSettingContract.View, TCaptchaVerifyListener {
    /**
     * Captcha app id passed to every TCaptchaDialog built in showCaptchaDialog.
     */
    private static final String APP_ID = "YOUR_CAPTCHA_APP_ID";

    @BindView(R.id.edt_phone_number)
    EditText edtPhoneNumber;
    @BindView(R.id.edt_bind_phone_code)
    EditText edtBindPhoneCode;
    @BindView(R.id.btn_bind_phone_code)
    TimeButton btnBindPhoneCode;
    @BindView(R.id.btn_submit)
    RTextView btnSubmit;

    /**
     * Filled by the component built in setupFragmentComponent, so it can be used only after that
     * call. showLoading and hideLoading share this one dialog, and onDestroy releases it.
     */
    @Inject
    QMUITipDialog loadingDialog;
    /**
     * The captcha dialog shown most recently, if any. It is replaced on each code request and
     * cleared in onDestroy.
     */
    TCaptchaDialog captchaDialog;
    /**
     * Latest results of the two text watchers. Both start false, and submit is enabled only when
     * both are true.
     */
    private boolean phoneValid;
    private boolean codeValid;

    public static UserSettingPhoneFragment newInstance() {
        Bundle args = new Bundle();
        UserSettingPhoneFragment fragment = new UserSettingPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as its view and injects the @Inject fields, such
        // as loadingDialog.
        UserSettingComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_setting_phone, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Styles the toolbar and subscribes to both input fields. Each stream is composed with
     * FragmentEvent.DESTROY_VIEW and recomputes the button states on every text change.
     */
    private void initViews() {
        initToolbar(R.id.toolbar);
        ((MyToolbar) toolbar).applyDefaultStyle();
        ((MyToolbar) toolbar).setToolbarTitle("绑定新手机号");

        // textChanges emits the current text as soon as it is subscribed, so both buttons get
        // their state right away, not only after the first edit. The code button follows the RegexUtils.isMobileSimple
        // result alone, so no code can be requested for a phone that fails it.
        RxTextView.textChanges(edtPhoneNumber)
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence) throws Exception {
                        return RegexUtils.isMobileSimple(charSequence);
                    }
                })
                .compose(com.jess.arms.c.j.a(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean valid) throws Exception {
                        phoneValid = valid;
                        btnBindPhoneCode.setEnabled(phoneValid);
                        updateSubmitButton();
                    }
                });

        // The code counts as valid from four characters on: "123" maps to false and keeps submit
        // disabled, while "1234" maps to true. No upper length limit or digit check is applied
        // here.
        RxTextView.textChanges(edtBindPhoneCode)
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence) throws Exception {
                        return charSequence.length() >= 4;
                    }
                })
                .compose(com.jess.arms.c.j.a(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean valid) throws Exception {
                        codeValid = valid;
                        updateSubmitButton();
                    }
                });
    }

    /**
     * Both watchers call this so that submit reflects the pair of results. For example, a valid
     * phone with a three-character code leaves submit disabled.
     */
    private void updateSubmitButton() {
        btnSubmit.setEnabled(phoneValid && codeValid);
    }

    /**
     * Handles both buttons. The generated binding class sets their listeners and forwards taps
     * here through a debouncing listener.
     */
    @OnClick({R.id.btn_bind_phone_code, R.id.btn_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit: {
                // 提交！
                hideKeyboard();

                // Sends the raw field text without trimming or checking it again. This depends on
                // submit being enabled only after both checks have passed.
                mPresenter.bindMobile(
                        edtPhoneNumber.getText().toString(),
                        edtBindPhoneCode.getText().toString()
                );
                break;
            }
            case R.id.btn_bind_phone_code: {
                // 人机验证
                showCaptchaDialog();
                break;
            }
        }
    }

    /**
     * 创建人机检测弹框并展示
     */
    private void showCaptchaDialog() {
        // Dismisses and drops any earlier dialog, so only one captcha dialog is referenced and
        // showing at a time, for example when the code button is tapped twice.
        if (captchaDialog != null) {
            captchaDialog.dismiss();
            captchaDialog = null;
        }
        // This fragment is the verify listener, so the outcome comes back through
        // onVerifyCallback. The last argument is passed as null.
        captchaDialog = new TCaptchaDialog(getContext(), APP_ID, this, null);
        captchaDialog.show();
    }

    /**
     * 人机检测结果回调
     */
    @Override
    public void onVerifyCallback(JSONObject jsonObject) {
        // Reads the phone field when the callback arrives, not when the button was tapped. Any
        // edit made while the captcha was open is what the presenter receives, along with the
        // captcha JSON unchanged.
        mPresenter.onCaptchaResult(edtPhoneNumber.getText().toString(), jsonObject);
    }

    @Override
    public Context getAppContext() {
        return mContext;
    }

    @Override
    public FragmentActivity getSupportActivity() {
        return mActivity;
    }

    @Override
    public void startCountdown() {
        // Starts the TimeButton countdown, then moves focus and the keyboard to the code field so
        // the code can be typed next.
        btnBindPhoneCode.startCountdown();
        showKeyboard(edtBindPhoneCode);
    }

    @Override
    public void killMyself() {
        // Closes this screen by popping it off the fragment stack.
        pop();
    }

    @Override
    public void showAccountMerge(String mobile, BaseUser socialUser, BaseUser user) {
        // Opens the merge screen for the given mobile number and passes both user objects on as
        // they are.
        startFragment(UserAccountMergeFragment.newInstanceForPhone(mobile, socialUser, user));
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(mContext, message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The countdown belongs to the button view, which goes away with the fragment view, so it
        // is stopped here rather than in onDestroy.
        btnBindPhoneCode.stopCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A captcha dialog that is still showing is dismissed before the reference is dropped, so
        // it does not stay on screen after the fragment is destroyed.
        if (captchaDialog != null && captchaDialog.isShowing()) {
            captchaDialog.dismiss();
        }
        captchaDialog = null;
        // The loading dialog is dismissed if it is showing, and the field is set to null further
        // down.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
