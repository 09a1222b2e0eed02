/*
 * Lets the user bind a phone number or replace the bound one; the isBind extra decides which, and
 * it changes only the heading. The phone field enables the code button at 11 characters, and the
 * code counts as valid at 4 or more; submit is enabled only when both hold. Sending a code goes
 * through an image-captcha dialog that starts the countdown on success. Submitting PUTs the phone
 * and code, and on success writes the mobile into the cached user, saves it and closes the screen.
 */
package com.quavevex.magazine.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.commonres.view.DeletableEditText;
import com.quavevex.commonres.view.TimeButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.dialog.DialogImageCaptcha;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.lib.utils.KeyboardUtils;
import com.galleza.hulu.lib.utils.ValidateUtils;
import com.galleza.hulu.util.ToastUtils;
import com.ruffian.library.widget.RTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_phone_bind_title)
    TextView etPhoneBindTitle;

    @BindView(R.id.et_phone_bind_tel)
    DeletableEditText etPhoneBindTel;
    @BindView(R.id.et_phone_bind_tel_code)
    EditText etPhoneBindTelCode;

    @BindView(R.id.btn_phone_bind_tel_code)
    TimeButton btnPhoneBindTelCode;
    @BindView(R.id.tv_phone_bind_submit)
    RTextView tvPhoneBindSubmit;

    /**
     * Both flags start false, so submit stays disabled until each field has been edited into
     * range.
     */
    private boolean phoneValid;
    private boolean codeValid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    private boolean isBind;

    /**
     * isBind true means a phone is already bound, which switches the heading to the change-phone
     * wording.
     */
    public static void start(Context context, boolean isBind) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        isBind = getIntent().getBooleanExtra("isBind", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initStatusBar();
        initToolbar(R.id.tool_bar);

        if (isBind) {
            etPhoneBindTitle.setText("更换绑定手机后,请使用新手机号登录");
        } else {
            etPhoneBindTitle.setText("绑定手机后,可以使用手机号登录");
        }

        etPhoneBindTel.setOnTextChangeListener(new DeletableEditText.TextChangeListener() {
            @Override
            public void onTextChanged2(Editable text) {
                // Only the length is checked here, so 11 characters in a wrong format still enable
                // the code button. sendCode and submitBind run the full format check.
                phoneValid = text.length() == 11;

                btnPhoneBindTelCode.setEnabled(phoneValid);
                refreshSubmitState();
            }
        });

        // textChanges emits the current text on subscribe, so codeValid is set from the start, and
        // empty text gives false.
        RxTextView.textChanges(etPhoneBindTelCode).map(new Function<CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence) throws Exception {
                return charSequence.length() >= 4;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isCodeValid) throws Exception {
                codeValid = isCodeValid;

                refreshSubmitState();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    private void refreshSubmitState() {
        tvPhoneBindSubmit.setEnabled(phoneValid && codeValid);
    }

    @OnClick({R.id.btn_phone_bind_tel_code, R.id.tv_phone_bind_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_phone_bind_tel_code:
                sendCode();
                break;
            case R.id.tv_phone_bind_submit:
                submitBind();
                // The keyboard is hidden after the request starts; the request itself runs
                // asynchronously.
                KeyboardUtils.hideSoftInput(this);
                break;
        }
    }

    private void sendCode() {
        final String phone = etPhoneBindTel.getText();

        if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtils.show(R.string.error_phone_number);
            return;
        }

        // The countdown starts only after the captcha dialog reports success. On error nothing
        // happens here.
        DialogImageCaptcha.newInstance(phone).setOnCaptchaListener(new DialogImageCaptcha.OnCaptchaListener() {
            @Override
            public void onSuccess(String url) {
                btnPhoneBindTelCode.start();
                ToastUtils.show(R.string.get_code_success);
            }

            @Override
            public void onError(Throwable e) {

            }
        }).show(getSupportFragmentManager());
    }

    private void submitBind() {
        String phone = etPhoneBindTel.getText();
        // The code length isn't rechecked here; the disabled submit button keeps short codes out.
        String code = etPhoneBindTelCode.getText().toString();

        // Rechecked because the 11-character rule in the listener doesn't validate the format.
        if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtils.show(R.string.error_phone_number);
            return;
        }

        // Submit is disabled from subscribe until doFinally, so repeated taps can't send
        // overlapping requests. doFinally follows observeOn, so it runs on the main thread.
        OkGo.<HLResponse<Void>>put(ApiUrls.BIND_MOBILE)
                .params("mobile", phone)
                .params("code", code)
                .converter(new HLResponseConverter<HLResponse<Void>>() {
                })
                .adapt(new ObservableBody<HLResponse<Void>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> tvPhoneBindSubmit.setEnabled(false))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> tvPhoneBindSubmit.setEnabled(true))
                .subscribe(new Observer<HLResponse<Void>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HLResponse<Void> objectHLResponse) {
                        // Stops the code countdown, since the code has been used.
                        btnPhoneBindTelCode.stop();

                        // Updates the cached user in place and persists it, so screens reading
                        // UserManager see the bound number.
                        UserManager.getInstance().getUser().setIsBindMobile(1);
                        UserManager.getInstance().getUser().setUserMobile(phone);
                        UserManager.getInstance().saveUser();
                        ToastUtils.show("绑定成功");
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the screen stays open with its fields intact.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
