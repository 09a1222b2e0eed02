/*
 * Lets the user set a new password using an access token passed in through start(). Submit is
 * enabled once both password fields hold at least six characters. submitReset then requires the
 * two to match and to pass DensityUtils.checkPassword before it sends a PUT to the reset-password
 * URL with the token and the new password. On success the server's message is shown and the login
 * screen is opened; on failure the error message is shown. The activity registers with
 * ActivityTracker on setup and removes itself on destroy.
 */
package com.galleza.hulu.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.OkGo;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.net.ResponseConverter;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.login.helper.ActivityTracker;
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

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_find_pwd)
    TextInputEditText etFindPwd;
    @BindView(R.id.et_find_pwd_again)
    TextInputEditText etFindPwdAgain;
    @BindView(R.id.tv_reset_pwd_submit)
    EnabledTextView tvResetPwdSubmit;


    /**
     * Read from the launch intent in initInjector and sent unchanged with the reset request. It is
     * null if the activity was started without that extra.
     */
    private String accessToken;
    private boolean newPwdValid;
    private boolean confirmPwdValid;

    /**
     * The extra key must match the one read in initInjector.
     */
    public static void start(Context context, String accessToken) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("accessToken", accessToken);
        context.startActivity(intent);
    }

    @Override
    protected void initInjector() {
        ActivityTracker.addActivity(this);
        accessToken = getIntent().getStringExtra("accessToken");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        setLightStatusBar(true);

        // Six characters is only the threshold for enabling submit. Length alone decides, so two
        // different entries can still enable the button; submitReset is where they are rejected.
        RxTextView.textChanges(etFindPwd).map(new Function<CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence) throws Exception {
                return charSequence.length() >= 6;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isValid) throws Exception {
                newPwdValid = isValid;
                updateSubmitButton();
            }
        });

        RxTextView.textChanges(etFindPwdAgain).map(new Function<CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence) throws Exception {
                return charSequence.length() >= 6;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isValid) throws Exception {
                confirmPwdValid = isValid;
                updateSubmitButton();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    private void submitReset() {
        String newPwd = etFindPwd.getText().toString();
        String confirmPwd = etFindPwdAgain.getText().toString();

        // Guards against empty input even though the button normally stays disabled until both
        // fields have six characters.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            return;
        }

        // Equality is checked before strength, so a mismatch is reported first.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtils.show("两次密码输入不一致");
            return;
        }

        // "true" when the password is acceptable, otherwise the message to show
        String pwdMsg = DensityUtils.checkPassword(confirmPwd);
        // confirmPwd equals newPwd at this point, so checking either one gives the same result.
        if (!Boolean.parseBoolean(pwdMsg)) {
            ToastUtils.show(pwdMsg);
            return;
        }

        ((Observable<HLResponse<Void>>) OkGo.<HLResponse<Void>>put(ApiUrls.RESET_PASSWORD)
                .params("accessToken", accessToken)
                .params("newPassword", newPwd)
                .converter(new ResponseConverter<HLResponse<Void>>() {
                })
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Runs on the subscribing thread before the request, disabling submit and
                    // showing the wait label; both onNext and onError undo this.
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        tvResetPwdSubmit.setEnabled(false);
                        tvResetPwdSubmit.setText("请稍后");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HLResponse<Void>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HLResponse<Void> response) {
                        // Success re-enables the button, shows the server's message and hands off
                        // to LoginHelper.toLogin; this activity is not finished here.
                        tvResetPwdSubmit.setEnabled(true);
                        tvResetPwdSubmit.setText("完成");
                        ToastUtils.show(response.message);
                        LoginHelper.toLogin(ResetPasswordActivity.this);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Restores the same button state as success, so the user can retry after
                        // reading the error.
                        tvResetPwdSubmit.setEnabled(true);
                        tvResetPwdSubmit.setText("完成");
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Enabled only when both fields reach six characters; for example, six and five characters
     * keep it disabled.
     */
    private void updateSubmitButton() {
        if (newPwdValid && confirmPwdValid) {
            tvResetPwdSubmit.setEnabled(true);
        } else {
            tvResetPwdSubmit.setEnabled(false);
        }
    }

    @OnClick(R.id.tv_reset_pwd_submit)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset_pwd_submit:
                submitReset();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the addActivity call in initInjector.
        ActivityTracker.removeActivity((Activity) this);
    }
}
