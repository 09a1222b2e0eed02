/*
 * Lets the user change their password by entering the old one and the new one twice, then sending
 * the change to the server. Three text-change streams each keep a filled flag per field. Every
 * change recomputes the submit view's state, so it is enabled only while all three fields have
 * text. A submit click rechecks emptiness, the match and the password rules locally before the
 * request. The server callbacks restore the enabled state and label, and success closes the
 * screen.
 */
package com.galleza.hulu.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.api.ApiClient;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.yi2580.roundview.EnabledTextView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangePasswordActivity.class));
    }

    @BindView(R.id.root_change_pwd)
    CoordinatorLayout rootChangePwd;
    @BindView(R.id.et_change_pwd_old)
    EditText etChangePwdOld;
    @BindView(R.id.et_change_pwd_new)
    EditText etChangePwdNew;
    @BindView(R.id.et_change_pwd_new_again)
    EditText etChangePwdNewAgain;
    @BindView(R.id.tv_change_pwd_submit)
    EnabledTextView tvChangePwdSubmit;

    /**
     * One flag per field, written by the text-change subscribers in initViews and read by
     * updateSubmitEnabled.
     */
    private boolean oldPasswordFilled;
    private boolean newPasswordFilled;
    private boolean newPasswordAgainFilled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initViews(Bundle state) {

        initStatusBar();
        initToolbar(R.id.tool_bar);

        // textChanges emits the current text on subscribe as well as on each edit, so the flag is
        // set at once (false for an empty field) and the submit view starts disabled.
        RxTextView.textChanges(etChangePwdOld)
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence) throws Exception {
                        // A single character counts as filled; the content itself is not checked
                        // here.
                        return charSequence.length() >= 1;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean filled) throws Exception {
                        oldPasswordFilled = filled;
                        updateSubmitEnabled();
                    }
                });
        RxTextView.textChanges(etChangePwdNew)
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence) throws Exception {
                        return charSequence.length() >= 1;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean filled) throws Exception {
                        newPasswordFilled = filled;
                        updateSubmitEnabled();
                    }
                });
        RxTextView.textChanges(etChangePwdNewAgain)
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence) throws Exception {
                        return charSequence.length() >= 1;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean filled) throws Exception {
                        newPasswordAgainFilled = filled;
                        updateSubmitEnabled();
                    }
                });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    /**
     * One click entry for the layout; the switch handles only the submit id.
     */
    @Override
    @OnClick({R.id.tv_change_pwd_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_pwd_submit:
                submitChange();
                break;
        }
    }

    private void submitChange() {
        String oldPwd = etChangePwdOld.getText().toString();
        String newPwd = etChangePwdNew.getText().toString();
        String newPwdAgain = etChangePwdNewAgain.getText().toString();
        // Repeats the enable rule in case a click arrives with an empty field, and returns without
        // any message.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwdAgain)) {
            return;
        }
        // Compared exactly, so case and spaces count; for example "abc1" and "abc1 " are reported
        // as different.
        if (!newPwd.equals(newPwdAgain)) {
            ToastUtils.show("两次密码输入不一致");
            return;
        }
        // returns "true" when valid, otherwise the message to show
        String validMsg = DensityUtils.checkPassword(newPwdAgain);
        // parseBoolean is true only for the text "true" in any letter case, so any other returned
        // text is treated as the error message and shown below.
        boolean passwordValid = Boolean.parseBoolean(validMsg);
        if (!passwordValid) {
            ToastUtils.show(validMsg);
            return;
        }

        // Disabled before the request so a second tap cannot send it again while it is in flight.
        tvChangePwdSubmit.setEnabled(false);
        tvChangePwdSubmit.setText("修改中");
        ApiClient.getInstance().api("changepassword")
                .param("oldPassword",oldPwd)
                .param("newPassword",newPwd)
                .callback(new ApiCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        // Recomputes from the three flags instead of forcing enabled, so the state
                        // matches the fields' current contents.
                        updateSubmitEnabled();
                        tvChangePwdSubmit.setText("完成");
                        ToastUtils.show(msg);
                        // The screen closes only after a successful change; on error the user
                        // stays and can retry.
                        finish();
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        updateSubmitEnabled();
                        tvChangePwdSubmit.setText("完成");
                        // Falls back to a generic failure message when the server error carries no
                        // text.
                        if (!TextUtils.isEmpty(error.getMessage())) {
                            ToastUtils.show(error.getMessage());
                        } else {
                            ToastUtils.show("操作失败");
                        }
                    }
                }).execute();
    }

    /**
     * Sets the submit view's state from the three flags; called after every field change and after
     * each server reply.
     */
    private void updateSubmitEnabled() {
        if (oldPasswordFilled && newPasswordFilled && newPasswordAgainFilled) {
            tvChangePwdSubmit.setEnabled(true);
        } else {
            tvChangePwdSubmit.setEnabled(false);
        }
    }
}
