/*
 * Lets a user log in with a phone number and a verification code on one screen. Two flags are set
 * by listeners on the phone and code fields, and they decide whether the code button and the
 * submit button are enabled; updateSubmitState turns the flags into the submit button's state.
 * Tapping the code button validates the number and opens an image-captcha dialog, and the dialog's
 * success starts the countdown. Submitting posts the phone, code and device id, then stores the
 * returned token and user id. It then fetches and saves the full user, opens MainActivity and
 * finishes every tracked activity.
 */
package com.quavevex.magazine.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.commonres.view.DeletableEditText;
import com.quavevex.commonres.view.TimeButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.OkGo;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.HuluApp;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.dialog.DialogImageCaptcha;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.FollowApi;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.login.LoginMsg;
import com.galleza.hulu.lib.utils.ValidateUtils;
import com.galleza.hulu.login.helper.ActivityTracker;
import com.galleza.hulu.main.ui.BrowserActivity;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.hulu.util.ToastUtils;
import com.ruffian.library.widget.RTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户注册登录二合一
 */
public class CaptchaLoginActivity extends BaseActivity {

    @BindView(R.id.et_phone_register_tel)
    DeletableEditText etPhoneRegisterTel;
    @BindView(R.id.et_phone_register_tel_code)
    EditText etPhoneRegisterTelCode;
    /**
     * Countdown button for requesting a code. The phone listener enables it only while phoneValid
     * is true; it is started after the captcha dialog succeeds and stopped after a successful
     * login.
     */
    @BindView(R.id.btn_phone_register_tel_code)
    TimeButton btnPhoneRegisterTelCode;
    /**
     * Submit button. It is enabled only when phoneValid and codeValid are both true, and it is
     * disabled while a login request is pending.
     */
    @BindView(R.id.tv_phone_register_submit)
    RTextView tvPhoneRegisterSubmit;
    @BindView(R.id.tv_register_agreement)
    TextView tvRegisterAgreement;

    /**
     * codeValid is set as soon as initView subscribes, because RxTextView.textChanges emits the
     * current text at once, so submit starts out disabled. phoneValid stays false until the phone
     * text first changes.
     */
    private boolean phoneValid;
    private boolean codeValid;

    /**
     * Launches this screen from any context and passes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CaptchaLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_captcha_login;
    }

    @Override
    protected void initConfig() {
        // Registers with ActivityTracker so the finishAll call after login closes this screen too;
        // onDestroy removes it again.
        ActivityTracker.addActivity(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initStatusBar();
        initToolbar(R.id.tool_bar);

        // setSpan's end index is exclusive, so the colour covers the opening 《 and the title but
        // not the closing 》.
        String text = new String("注册葫芦意味着已阅读并同意《用户使用协议》");
        SpannableString spanString = new SpannableString(text);

        ForegroundColorSpan span = new ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.colorAccent));
        spanString.setSpan(span, text.indexOf("《"), text
                .lastIndexOf("》"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegisterAgreement.setText(spanString);

        etPhoneRegisterTel.setOnTextChangeListener(new DeletableEditText.TextChangeListener() {
            @Override
            public void onTextChanged2(Editable editable) {
                // Only the length is checked here, and every character counts. A value such as
                // 13800138000 (11 characters) enables the code button, and sendCode still runs
                // ValidateUtils after stripping dashes.
                phoneValid = editable.length() == 11;
                btnPhoneRegisterTelCode.setEnabled(phoneValid);
                updateSubmitState();
            }
        });

        // A code of 4 or more characters counts as valid. For example, 123 maps to false and 1234
        // maps to true.
        RxTextView.textChanges(etPhoneRegisterTelCode)
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull CharSequence charSequence) throws Exception {
                        return charSequence.length() >= 4;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean valid) throws Exception {
                        onCodeValid(valid);
                    }

                    public void onCodeValid(Boolean valid) throws Exception {
                        codeValid = valid;
                        updateSubmitState();
                    }
                });
    }

    /**
     * Recomputes the submit button's state from both flags. doFinally also calls it to undo the
     * disabling done while a request runs.
     */
    private void updateSubmitState() {
        tvPhoneRegisterSubmit.setEnabled(phoneValid && codeValid);
    }

    /**
     * One handler serves the three bound click targets and dispatches on the view id.
     */
    @OnClick({R.id.btn_phone_register_tel_code, R.id.tv_phone_register_submit, R.id.tv_register_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_phone_register_tel_code:
                sendCode();
                break;
            case R.id.tv_phone_register_submit:
                submit();
                break;
            case R.id.tv_register_agreement:
                BrowserActivity.start(this, "用户使用协议", "https://www.app-site.example/protocol");
                break;
        }
    }

    private void sendCode() {
        // Dashes are removed before validation, so input typed as 138-0013-8000 is checked as
        // 13800138000.
        String phone = etPhoneRegisterTel.getText().toString().replaceAll("-", "");
        if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtils.show(R.string.error_phone_number);
            return;
        }

        // 验证 图形验证码
        DialogImageCaptcha.newInstance(phone)
                .setOnCaptchaListener(new DialogImageCaptcha.OnCaptchaListener() {
                    @Override
                    public void onSuccess(String code) {
                        btnPhoneRegisterTelCode.start();
                        ToastUtils.show(R.string.get_code_success);
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                }).show(getSupportFragmentManager());

    }

    private void submit() {
        // The code is sent as typed. Only the phone is checked here, and codeValid already
        // required at least 4 characters before submit could be tapped.
        String phone = etPhoneRegisterTel.getText().toString().replaceAll("-", "");
        String code = etPhoneRegisterTelCode.getText().toString();
        if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtils.show(R.string.error_phone_number);
            return;
        }

        // The login call is scheduled on the io scheduler, and its response is turned into a
        // second request for the user's details. Only the final DetailUser is delivered on the
        // main thread.
        OkGo.<HLResponse<DetailUser>>post(ApiUrls.CAPTCHA_LOGIN)
                .params("mobile", phone)
                .params("code", code)
                .params("deviceId", HuluApp.getAndroidId())
                .converter(new HLResponseConverter<HLResponse<DetailUser>>() {
                })
                .adapt(new ObservableBody<HLResponse<DetailUser>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // This sits below subscribeOn, so it runs when the chain is subscribed, before
                    // the request goes out. Disabling the button blocks a second submit while this
                    // one is pending.
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        onSubmitStart(disposable);
                    }

                    public void onSubmitStart(@NonNull Disposable disposable) {
                        tvPhoneRegisterSubmit.setEnabled(false);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<HLResponse<DetailUser>, Observable<HLResponse<DetailUser>>>() {
                    @Override
                    public Observable<HLResponse<DetailUser>> apply(@NonNull HLResponse<DetailUser> detailUserHLResponse) throws Exception {
                        return saveAndFetchUser(detailUserHLResponse);
                    }

                    // The token and user id from the login response are persisted first. The user
                    // id then keys the detail request, whose response replaces the login response
                    // downstream. If result is null, the NullPointerException thrown here ends the
                    // chain in onError.
                    public Observable<HLResponse<DetailUser>> saveAndFetchUser(HLResponse<DetailUser> response) {
                        UserManager.getInstance().saveLogin(response.result.getToken(), response.result.getUserId());
                        return FollowApi.getUserDetail(response.result.getUserId());
                    }
                })
                .map(new Function<HLResponse<DetailUser>, DetailUser>() {
                    @Override
                    public DetailUser apply(@NonNull HLResponse<DetailUser> detailUserHLResponse) throws Exception {
                        return toUser(detailUserHLResponse);
                    }

                    // Unwraps the detail response; the HLResponse envelope is not inspected any
                    // further.
                    public DetailUser toUser(HLResponse<DetailUser> response) {
                        return response.result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        updateSubmitState();
                    }
                })
                .subscribe(new Observer<DetailUser>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Passes the subscription to the base class's addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(DetailUser user) {
                        handleUser(user);
                    }

                    // On success the countdown is stopped and MainActivity is started. Then every
                    // activity registered with ActivityTracker is finished, including this
                    // one.
                    public void handleUser(DetailUser user) {
                        UserManager.getInstance().saveUser(user);
                        btnPhoneRegisterTelCode.stop();
                        ToastUtils.show(LoginMsg.MSG_REGIST_SUCCESS);
                        MainActivity.start(CaptchaLoginActivity.this);
                        ActivityTracker.finishAll();

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any failure along the chain, from the login post through the detail
                        // fetch, is shown only as a toast of its message.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity call in initConfig so the tracker no longer holds this
        // destroyed activity.
        ActivityTracker.removeActivity((Activity) this);
    }
}
