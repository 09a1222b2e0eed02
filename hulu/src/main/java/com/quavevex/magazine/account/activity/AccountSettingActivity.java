/*
 * Shows the signed-in user's name and whether WeChat and a phone are bound, and lets the user
 * rename, bind or change a phone, or bind or unbind WeChat. A cached DetailUser from UserManager
 * is read in initData and drives every label through refreshBindInfo, which initView runs first
 * and onStart reruns. Binding WeChat goes through the Umeng auth callback into bindSns. Unbinding
 * goes through canUnbind and a bottom dialog into unbindSns. Both requests end in updateBindState,
 * which writes the new flag into the shared user, saves it through UserManager and refreshes the
 * labels.
 */
package com.quavevex.magazine.account.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.czy1121.view.RoundButton;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.dialog.DialogFactory;
import com.galleza.hulu.user.ui.UserUpdateItemActivity;
import com.galleza.hulu.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AccountSettingActivity extends BaseActivity {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_bind_wechat)
    TextView tvBindWechat;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;

    /**
     * The bottom dialog and its views are built once, on the first showUnbindDialog call, and
     * reused afterwards.
     */
    private Dialog dialog;
    private TextView dialogDesc;
    private RoundButton removeButton;
    private RoundButton cancelButton;

    /**
     * Receives Umeng's auth result for the WeChat bind started in onViewClicked. onStart shows the
     * loading view, and bindSns's callbacks, onError or onCancel hide it.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading("");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // Maps the platform to the server's sns code and picks its id key: QQ 1, Sina 2,
            // WeChat 3, the same codes used by updateBindState and showUnbindDialog. Sina reports
            // "uid" and the others "openid". For any other platform the code stays 0 and openId
            // stays empty.
            String openId = "";
            int snsType = 0;
            if (platform == SHARE_MEDIA.SINA) {
                openId = data.get("uid");
                snsType = 2;
            } else if (platform == SHARE_MEDIA.QQ) {
                openId = data.get("openid");
                snsType = 1;
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                openId = data.get("openid");
                snsType = 3;
            }
            // The loading view shown in onStart stays up until bindSns's onNext or onError hides
            // it.
            bindSns(snsType, openId, data.get("screen_name"), data.get("iconurl"), data.get("unionid"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            hideLoading();
            // Only the message is logged; the user sees the generic binding-failed toast.
            Logger.d((Object) throwable.getMessage());
            ToastUtils.show(R.string.binding_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoading();
            ToastUtils.show("取消操作");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_setting;
    }

    /**
     * Snapshot of the signed-in user, held for the screen's life and changed in place by
     * updateBindState. While it is null, onViewClicked ignores every tap.
     */
    private DetailUser user;

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        user = UserManager.getInstance().getUser();

        // Set before any getPlatformInfo call, so the WeChat fetch in onViewClicked uses a config
        // that requires authorization.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initStatusBar();
        initToolbar(R.id.tool_bar);

        refreshBindInfo();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Refreshes the labels from user each time the activity becomes visible again, for example
        // after returning from the rename or phone screens.
        refreshBindInfo();
    }

    private void refreshBindInfo() {
        tvUserName.setText(user.getUsername());
        // The bind flags are ints where 1 means bound, and any other value shows the bind prompt.
        // A bound phone shows the number itself in place of a status word.
        tvBindWechat.setText(user.getIsBindWx() == 1 ? "已绑定" : "绑定");
        tvBindPhone.setText(user.getIsBindMobile() == 1 ? user.getUserMobile() : "绑定");
    }

    @OnClick({R.id.layout_user_name, R.id.layout_bind_wechat, R.id.layout_bind_phone})
    public void onViewClicked(View view) {
        if (user == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.layout_user_name:
                UserUpdateItemActivity.start(this, UserUpdateItemActivity.EditType.NAME);
                break;
            case R.id.layout_bind_phone:
                BindPhoneActivity.start(this, user.getIsBindMobile() == 1);
                break;
            case R.id.layout_bind_wechat:
                // A bound WeChat can be unbound only if canUnbind passes; otherwise a tip says the
                // main account can't be unbound. An unbound WeChat starts Umeng auth, which
                // continues in authListener.
                if (user.getIsBindWx() == 1) {
                    if (canUnbind()) {
                        // 3 is the WeChat sns code, shared with unbindSns and updateBindState.
                        showUnbindDialog(3);
                    } else {
                        showUnbindTip();
                    }
                } else {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                }
                break;
        }
    }

    private void showUnbindTip() {
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .setMessage("主账户不支持解除绑定")
                .create().show();
    }

    // 第三方账号用户至少绑定两种登录方式时才可解绑
    private boolean canUnbind() {
        // Non-SNS users may always unbind. An SNS user with WeChat and phone bound counts 2 and
        // may unbind; with only WeChat bound the count is 1 and the tip is shown.
        boolean result = true;

        if (user.getIsSnsUser() == 1) {

            int count = 0;
            if (user.getIsBindMobile() == 1) {
                ++count;
            }
            if (user.getIsBindQQ() == 1) {
                ++count;
            }
            if (user.getIsBindWx() == 1) {
                ++count;
            }
            if (user.getIsBindSina() == 1) {
                ++count;
            }

            result = count >= 2;
        }

        return result;
    }

    private void showUnbindDialog(final int type) {
        // The message is rebuilt on each call as prefix, platform name, then suffix; type 3
        // inserts the WeChat name.
        StringBuilder builder = new StringBuilder();
        builder.append("解除绑定后，继续使用此");

        if (dialog == null) {

            View dialogView = LayoutInflater.from(AccountSettingActivity.this).inflate(R.layout.dialog_account_bottom, null);
            dialog = DialogFactory.create(AccountSettingActivity.this, dialogView);

            dialogDesc = (TextView) ViewUtils.findView(dialogView, R.id.tv_account_dialog_desc);
            removeButton = (RoundButton) ViewUtils.findView(dialogView, R.id.rb_account_dialog_remove);
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The isShowing check means only a tap on the visible dialog dismisses it and
                    // sends the unbind request.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();

                        // type here is the value captured when this listener was created, on the
                        // first showUnbindDialog call.
                        unbindSns(type);
                    }
                }
            });
            cancelButton = (RoundButton) ViewUtils.findView(dialogView, R.id.rb_account_dialog_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }

        switch (type) {
            case 1:
                builder.append("QQ");
                break;
            case 2:
                builder.append("微博");
                break;
            case 3:
                builder.append("微信");
                break;
        }
        builder.append("登录将无法查看和使用当前账号内容");
        // setText takes the StringBuilder as a CharSequence.
        dialogDesc.setText(builder);

        dialog.show();
    }

    private void unbindSns(int snsId) {
        // Sends a PUT with only snsId, and HLResponseConverter turns the body into an HLResponse.
        // Loading appears on subscribe and is hidden in onNext or onError, which toasts the
        // failure message.
        OkGo.<HLResponse<Void>>put(ApiUrls.UNBIND_SNS)
                .params("snsId", snsId)
                .converter(new HLResponseConverter<HLResponse<Void>>() {
                })
                .adapt(new ObservableBody<HLResponse<Void>>())
                .subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> showLoading("")).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HLResponse<Void>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Hands the subscription to BaseActivity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HLResponse<Void> response) {
                        // State 0 clears the local flag for this sns code. The toast shows the
                        // server's own message.
                        updateBindState(0, snsId);
                        hideLoading();

                        ToastUtils.show(response.message);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void bindSns(int snsId, String openId, String nickName, String icon, String unionId) {
        // Sends the platform id and profile fields from authListener. Unlike unbindSns, no loading
        // is shown on subscribe, because authListener.onStart already showed it.
        OkGo.<HLResponse<Void>>put(ApiUrls.BIND_SNS)
                .params("snsId", snsId)
                .params("uid", openId)
                .params("nickName", nickName)
                .params("headImg", icon)
                .params("unionId", unionId)
                .converter(new HLResponseConverter<HLResponse<Void>>() {
                })
                .adapt(new ObservableBody<HLResponse<Void>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HLResponse<Void>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HLResponse<Void> response) {
                        // State 1 marks the platform bound, saves the user and relabels.
                        updateBindState(1, snsId);
                        hideLoading();

                        ToastUtils.show(R.string.binding_success);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A code other than 1, 2 or 3 changes no flag, but the user is still saved and the labels
     * refreshed.
     */
    private void updateBindState(int state, int snsType) {
        switch (snsType) {
            case 1:
                user.setIsBindQQ(state);
                break;
            case 2:
                user.setIsBindSina(state);
                break;
            case 3:
                user.setIsBindWx(state);
                break;
        }
        UserManager.getInstance().updateUser(user, false);

        refreshBindInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the Umeng API instance tied to this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }
}
