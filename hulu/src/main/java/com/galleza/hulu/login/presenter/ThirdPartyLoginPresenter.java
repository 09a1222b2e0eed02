/*
 * Signs a user in through a social platform in two stages. login asks the share SDK for the
 * platform's user info and shows a progress dialog when it starts. On completion it passes the
 * platform's id, nickname, avatar and union id to signIn. signIn calls the account API off the
 * main thread and, back on it, stores the returned token, user id and profile, closes the dialog,
 * shows a toast and resets the listener. SDK errors and cancels are only passed on to the
 * listener.
 */
package com.galleza.hulu.login.presenter;

import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.net.AccountApi;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.login.LoginMsg;
import com.galleza.hulu.login.helper.LoginListener;
import com.galleza.hulu.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Log-in through QQ, WeChat or Weibo: the share SDK authorises the user, then hulu's third-party
 * log-in finds or makes the account bound to that platform (type 1 QQ, 2 Weibo, 3 WeChat, the
 * codes of the account screens) and it is saved as the signed-in user.
 */
public class ThirdPartyLoginPresenter {
    private final BaseActivity activity;

    public ThirdPartyLoginPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    public void login(final SHARE_MEDIA media, final LoginListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                activity.showDialog("登录中");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The listener hears of the authorisation before the server sign-in starts, and it
                // still hears of it if the sign-in later fails.
                listener.onAuthSuccess(platform, action, data);
                // Any platform other than QQ and SINA maps to 3, so a platform outside these three
                // would also be sent as type 3.
                int type = platform == SHARE_MEDIA.QQ ? 1 : platform == SHARE_MEDIA.SINA ? 2 : 3;
                // Weibo returns its user id under "uid", while the other platforms use "openid".
                String openId = platform == SHARE_MEDIA.SINA ? data.get("uid") : data.get("openid");
                signIn(type, openId, data.get("screen_name"), data.get("iconurl"), data.get("unionid"), listener);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                listener.onAuthError(platform, action, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                listener.onAuthCancel(platform, action);
            }
        });
    }

    private void signIn(int type, String openId, String nickname, String avatar, String unionId, final LoginListener listener) {
        // The request runs on the io scheduler and its results come back on the Android main
        // thread, so both callbacks can touch the dialog and the toasts. The subscription is
        // handed to the activity through addDisposable.
        activity.addDisposable(AccountApi.thirdPartyLogin(type, openId, nickname, avatar, unionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HLResponse<DetailUser>>() {
                    @Override
                    public void accept(HLResponse<DetailUser> response) {
                        // The token and user id are read from response.result, so this path needs
                        // a non-null result.
                        UserManager.getInstance().saveToken(response.result.getToken(), response.result.getUserId());
                        UserManager.getInstance().saveUser(response.result);
                        activity.dismissDialog();
                        ToastUtils.show(LoginMsg.MSG_LOGIN_SUCCESS);
                        // resetState is called on success and on failure alike, so the listener is
                        // reset whatever the server answers.
                        listener.resetState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        activity.dismissDialog();
                        // The toast shows the throwable's own message text.
                        ToastUtils.show(throwable.getMessage());
                        listener.resetState();
                    }
                }));
    }
}
