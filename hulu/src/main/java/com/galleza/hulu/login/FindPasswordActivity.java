/*
 * Runs the find-password screen. The user enters a phone number and passes an image captcha to
 * request a code, then submits phone and code to the server; on success the reset screen opens
 * with the returned access token. Validity flags from the phone watcher and from the code-length
 * stream decide which of the two buttons is enabled. Clicks reach the ButterKnife-bound onClick,
 * which dispatches to requestCaptcha or verifyCode. The activity registers itself with
 * ActivityTracker in injectDependencies and removes itself in onDestroy.
 */
package com.galleza.hulu.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.net.ResponseConverter;
import com.galleza.hulu.common.dialog.DialogImageCaptcha;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.login.CodeResponse;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.quavevex.commonres.view.TimeButton;
import com.galleza.hulu.login.helper.ActivityTracker;
import com.galleza.hulu.login.helper.PhoneTextWatcher;
import com.galleza.hulu.util.ToastUtils;
import com.yi2580.roundview.EnabledTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_find_pwd_phone)
    TextInputEditText etFindPwdPhone;
    @BindView(R.id.et_find_pwd_code)
    TextInputEditText etFindPwdCode;
    @BindView(R.id.btn_find_pwd_code)
    TimeButton btnFindPwdCode;
    @BindView(R.id.tv_find_pwd_submit)
    EnabledTextView tvFindPwdSubmit;
    @BindView(R.id.root_find_pwd)
    CoordinatorLayout rootFindPwd;

    /**
     * Set by the phone watcher's callback. The code button follows it, and the submit button
     * follows it together with codeValid.
     */
    private boolean phoneValid;
    /**
     * True once the code field holds at least four characters; updated by the text-change stream
     * set up in initViews.
     */
    private boolean codeValid;

    /**
     * Launches this screen from any context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FindPasswordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void injectDependencies() {
        // Paired with removeActivity in onDestroy, so the tracker holds this instance only for its
        // lifetime.
        ActivityTracker.addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);

        setLightStatusBar(true);

        // The watcher reports validity changes rather than raw text, so both buttons are refreshed
        // whenever the phone number crosses between valid and invalid.
        PhoneTextWatcher phoneWatcher = new PhoneTextWatcher(etFindPwdPhone);
        phoneWatcher.setOnValidChangeListener(new PhoneTextWatcher.OnValidChangeListener() {
            @Override
            public void onValidChanged(boolean valid) {
                phoneValid = valid;
                updateCodeButton();
                updateSubmitButton();
            }
        });
        etFindPwdPhone.addTextChangedListener(phoneWatcher);

        //观察验证码长度
        RxTextView.textChanges(etFindPwdCode)
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull CharSequence charSequence) throws Exception {
                        // RxTextView emits the current text on subscription, so codeValid starts
                        // false for an empty field; for example "123" maps to false and "1234" to
                        // true.
                        return charSequence.length() >= 4;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean valid) throws Exception {
                        // Only the submit button depends on the code; the code button follows the
                        // phone number alone.
                        codeValid = valid;
                        updateSubmitButton();
                    }
                });
    }

    @OnClick({R.id.btn_find_pwd_code, R.id.tv_find_pwd_submit})
    @Override
    public void onClick(View v) {
        // Both bound views share this handler, so the view id picks the action; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_find_pwd_code:
                requestCaptcha();
                break;
            case R.id.tv_find_pwd_submit:
                verifyCode();
                break;
        }
    }

    //验证码人机验证
    private void requestCaptcha() {
        // Strips the dashes the phone field may hold before validating, so "123-4567-8901" becomes
        // "12345678901".
        String phone = etFindPwdPhone.getText().toString().replaceAll("-", "");
        if (!DensityUtils.isMobileNumber(phone)) {
            ToastUtils.show(R.string.error_phone_number);
            return;
        }

        // The dialog receives the stripped number. On success it starts the code button's
        // TimeButton and shows a toast.
        DialogImageCaptcha.newInstance(phone)
                .setCallback(new DialogImageCaptcha.CaptchaListener() {
                    @Override
                    public void onSuccess(String validateToken) {
                        btnFindPwdCode.start();
                        ToastUtils.show(R.string.get_code_success);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                })
                .show(getSupportFragmentManager());

    }


    //验证手机号和验证码的有效性
    private void verifyCode() {
        // Both fields are read and checked again at submit time rather than relying on the enable
        // flags.
        String phone = etFindPwdPhone.getText().toString().replaceAll("-", "");
        String code = etFindPwdCode.getText().toString();

        if (!DensityUtils.isMobileNumber(phone)) {
            ToastUtils.show(R.string.error_phone_number);
            return;
        }

        // Codes shorter than six characters are rejected here with a toast, and no request is
        // sent.
        if (TextUtils.isEmpty(code) || code.length() < 6) {
            ToastUtils.show(R.string.error_code);
            return;
        }

        // Posts mobile and code to the verify endpoint. ResponseConverter parses the body into
        // HLResponse, and ObservableBody exposes the call as an Observable of that body.
        OkGo.<HLResponse<CodeResponse>>post(ApiUrls.FIND_PWD_VERIFY_CODE)
                .params("mobile", phone)
                .params("code", code)
                .converter(new ResponseConverter<HLResponse<CodeResponse>>() {
                })
                .adapt(new ObservableBody<HLResponse<CodeResponse>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // subscribeOn hands the disposable downstream on the calling thread, so
                        // this runs on the main thread. It disables submit so it cannot be pressed
                        // again while the request is in flight.
                        tvFindPwdSubmit.setEnabled(false);
                        tvFindPwdSubmit.setText("验证中");
                    }
                })
                .map(new Function<HLResponse<CodeResponse>, CodeResponse>() {
                    @Override
                    public CodeResponse apply(@NonNull HLResponse<CodeResponse> response) throws Exception {
                        // Unwraps the payload. If result is null, RxJava 2 signals a
                        // NullPointerException, which lands in onError.
                        return response.result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Passes the subscription to the base class's addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull CodeResponse response) {
                        // Restores the submit button, then opens the reset screen with the access
                        // token from the response.
                        tvFindPwdSubmit.setEnabled(true);
                        tvFindPwdSubmit.setText("找回");
                        ToastUtils.show(R.string.success_verifysms);
                        ResetPasswordActivity.start(FindPasswordActivity.this,
                                response.getAccessToken());
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        tvFindPwdSubmit.setEnabled(true);
                        tvFindPwdSubmit.setText("找回");
                        // On failure the code button's TimeButton is stopped as well, besides
                        // restoring submit.
                        btnFindPwdCode.stop();
                        ToastUtils.show(R.string.error_verifysms);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Enables the code button exactly when the phone number is valid, whatever the code field
     * holds.
     */
    private void updateCodeButton() {
        if (phoneValid) {
            btnFindPwdCode.setEnabled(true);
        } else {
            btnFindPwdCode.setEnabled(false);
        }
    }

    private void updateSubmitButton() {
        // Submit needs both flags, so it turns disabled as soon as either field becomes invalid.
        if (phoneValid && codeValid) {
            tvFindPwdSubmit.setEnabled(true);
        } else {
            tvFindPwdSubmit.setEnabled(false);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so removing the tracker entry is the last step.
        ActivityTracker.removeActivity(this);
    }
}
