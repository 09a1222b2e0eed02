/*
 * Collects a phone number, SMS code and password, and registers a new account. Text watchers on
 * the three fields set phoneValid, codeValid and pwdValid, and each change recomputes whether the
 * code button and the submit button are enabled. Sending a code strips dashes from the phone,
 * checks it, and then goes through an image captcha dialog. Submitting calls the register API,
 * stores the returned token and user id as the login, fetches the user detail, saves it, and opens
 * SetNameActivity. The activity registers itself with ActivityTracker on setup and removes itself
 * in onDestroy.
 */
package com.galleza.hulu.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.dialog.DialogImageCaptcha;
import com.galleza.hulu.common.net.AccountApi;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.login.LoginMsg;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.quavevex.commonres.view.TimeButton;
import com.galleza.hulu.login.helper.ActivityTracker;
import com.galleza.hulu.login.helper.PhoneTextWatcher;
import com.galleza.hulu.main.ui.BrowserActivity;
import com.galleza.hulu.util.ToastUtils;
import com.yi2580.roundview.EnabledTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class PhoneRegistActivity extends BaseActivity {

    @BindView(R.id.root_phone_register)
    CoordinatorLayout rootPhoneRegister;
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.tv_register_submit)
    EnabledTextView tvRegisterSubmit;
    @BindView(R.id.tv_register_agreement)
    TextView tvRegisterAgreement;
    @BindView(R.id.btn_register_code)
    TimeButton btnRegisterCode;


    /**
     * Validity flags that start false. Each is written only by its own field's watcher, and
     * updateSubmitButton reads all three together.
     */
    private boolean phoneValid;
    private boolean codeValid;
    private boolean pwdValid;
    private String savedPhone;

    /**
     * Plain launch with no extras; the screen needs no input from the caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PhoneRegistActivity.class));
    }

    @Override
    protected void initInjector() {
        ActivityTracker.addActivity(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        setLightStatusBar(true);

        SpannableString spannableString = new SpannableString("注册葫芦意味着已阅读并同意用户使用协议");
        // Underlines only the last six characters, which match the title passed to
        // BrowserActivity, so that part reads as the link that onViewClicked opens.
        spannableString.setSpan(new UnderlineSpan(), spannableString.length() - 6, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegisterAgreement.setText(spannableString);

        // PhoneTextWatcher decides phone validity and reports it through the listener. Each report
        // refreshes both buttons, because the code button depends only on the phone and the submit
        // button depends on all three flags.
        PhoneTextWatcher phoneWatcher = new PhoneTextWatcher(etRegisterPhone);
        phoneWatcher.setOnValidChangeListener(new PhoneTextWatcher.OnValidChangeListener() {
            @Override
            public void onValidChange(boolean isValid) {
                phoneValid = isValid;
                updateCodeButton();
                updateSubmitButton();
            }
        });
        etRegisterPhone.addTextChangedListener(phoneWatcher);

        // RxTextView.textChanges emits the current text on subscription and then on every edit, so
        // codeValid is set right away. Four or more characters count as a code: for example, "123"
        // gives false and "1234" gives true.
        RxTextView.textChanges(etRegisterCode).map(new Function<CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence) throws Exception {
                return charSequence.length() >= 4;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isValid) throws Exception {
                codeValid = isValid;
                updateSubmitButton();
            }
        });

        // Any non-empty password enables submit here; the full rules are applied only at submit
        // time by DensityUtils.checkPassword.
        RxTextView.textChanges(etLoginPwd).map(new Function<CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence) throws Exception {
                return charSequence.length() >= 1;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isValid) throws Exception {
                pwdValid = isValid;
                updateSubmitButton();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_regist;
    }

    @OnClick({R.id.btn_register_code, R.id.tv_register_agreement, R.id.tv_register_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register_code:
                sendCode();
                break;
            case R.id.tv_register_agreement:
                BrowserActivity.start(PhoneRegistActivity.this, "用户使用协议", "http://www.appservice.example/protocol");
                break;
            case R.id.tv_register_submit:
                submitRegister();
                break;
            default:
                break;
        }
    }

    private void sendCode() {
        // Dashes are stripped before validation, so an input such as 123-4567 is checked and sent
        // as 1234567.
        final String phone = etRegisterPhone.getText().toString().replaceAll("-", "");
        if (!DensityUtils.isPhoneNumber(phone)) {
            ToastUtils.show(R.string.error_phone_number);
            return;
        }

        // The captcha dialog receives the cleaned phone number. The countdown on the code button
        // starts only when the dialog reports success.
        DialogImageCaptcha.newInstance(phone).setCallback(new DialogImageCaptcha.CaptchaListener() {
            @Override
            public void onSuccess(String code) {
                btnRegisterCode.start();
                ToastUtils.show(R.string.get_code_success);
            }

            @Override
            public void onError(Throwable e) {
            }
        }).show(getSupportFragmentManager());
    }

    private void submitRegister() {
        // Re-reads every field instead of trusting the flags. The phone is checked again after
        // stripping dashes and the password goes through the full check; either failure stops the
        // request with a toast.
        String phone = etRegisterPhone.getText().toString().replaceAll("-", "");
        String code = etRegisterCode.getText().toString();
        String pwd = etLoginPwd.getText().toString();

        if (!DensityUtils.isPhoneNumber(phone)) {
            ToastUtils.show(R.string.error_phone_number);
            return;
        }

        // "true" when the password is acceptable, otherwise the message to show
        String pwdMsg = DensityUtils.checkPassword(pwd);
        if (!Boolean.parseBoolean(pwdMsg)) {
            ToastUtils.show(pwdMsg);
            return;
        }

        // The request is subscribed on the io scheduler. doOnSubscribe sits below subscribeOn, so
        // its callback runs on the subscribing thread, here the click's main thread, and can
        // disable the button and show the in-progress label before the call starts.
        AccountApi.register(phone, code, pwd)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        tvRegisterSubmit.setEnabled(false);
                        tvRegisterSubmit.setText("注册中");
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<HLResponse<DetailUser>, Observable<HLResponse<DetailUser>>>() {
                    // Runs on an io thread because of the observeOn above it. It saves the token
                    // and user id from the register response as the login, then chains the
                    // user-detail request for that same user id, so the detail request is made
                    // only after a register response arrives.
                    @Override
                    public Observable<HLResponse<DetailUser>> apply(HLResponse<DetailUser> response) throws Exception {
                        UserManager.getInstance().saveLogin(response.result.getToken(), response.result.getUserId());
                        return AccountApi.getUserDetail(response.result.getUserId());
                    }
                })
                .map(new Function<HLResponse<DetailUser>, DetailUser>() {
                    // Unwraps the detail response to its DetailUser for the main-thread observer.
                    @Override
                    public DetailUser apply(HLResponse<DetailUser> response) throws Exception {
                        return response.result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DetailUser>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Hands the subscription to the activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(DetailUser user) {
                        // On success the user is saved, and the submit button's enabled state is
                        // recomputed from the three flags rather than forced on. The code
                        // countdown is stopped and the label restored before moving to
                        // SetNameActivity; this screen is not finished here.
                        UserManager.getInstance().saveUser(user);
                        updateSubmitButton();
                        btnRegisterCode.stop();
                        tvRegisterSubmit.setText("注册");
                        ToastUtils.show(LoginMsg.MSG_REGIST_SUCCESS);
                        SetNameActivity.start(PhoneRegistActivity.this);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure in either request ends here. It restores the same button state
                        // as success and shows the throwable's message.
                        updateSubmitButton();
                        btnRegisterCode.stop();
                        tvRegisterSubmit.setText("注册");
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The code button is enabled exactly when phoneValid is true.
     */
    private void updateCodeButton() {
        if (phoneValid) {
            btnRegisterCode.setEnabled(true);
        } else {
            btnRegisterCode.setEnabled(false);
        }
    }

    /**
     * Submit is enabled only when phone, code and password are all valid. For example, a valid
     * phone and code with an empty password keep it disabled.
     */
    private void updateSubmitButton() {
        if (phoneValid && codeValid && pwdValid) {
            tvRegisterSubmit.setEnabled(true);
        } else {
            tvRegisterSubmit.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the addActivity call in initInjector.
        ActivityTracker.removeActivity((Activity) this);
    }
}
