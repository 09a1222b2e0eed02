/*
 * Login screen with three routes: WeChat authorization through UMeng, a captcha login screen, and
 * a screen reached by tapping the logo. The WeChat button's enabled state serves as the loading
 * flag. It is off from the click until the login succeeds, fails or is cancelled. A completed
 * authorization feeds login. That call saves the token, fetches and saves the user detail, starts
 * MainActivity and finishes every activity registered with ActivityTracker. Subscriptions are
 * passed to addDisposable.
 */
package com.quavevex.magazine.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.okgo.FollowApi;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.login.LoginMsg;
import com.galleza.hulu.login.HuLuLoginActivity;
import com.galleza.hulu.login.helper.ActivityTracker;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.hulu.util.ToastUtils;
import com.ruffian.library.widget.RTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 用户登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * The logo counts toward the hidden-login gesture set up in initView.
     */
    @BindView(R.id.iv_login_logo)
    ImageView tvLoginLogo;
    /**
     * Its enabled state is toggled only by the click handler and setLoading.
     */
    @BindView(R.id.tv_login_wechat)
    RTextView tvLoginWechat;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat_login;
    }

    /**
     * This registers the activity for ActivityTracker.finishAll. It also applies the UMeng
     * share config before any click can reach getPlatformInfo.
     */
    @Override
    protected void initConfig() {
        ActivityTracker.addActivity(this);

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    @Override
    protected void initData() {

    }

    /**
     * A user who is already logged in is sent straight to MainActivity. The return happens before
     * the logo-tap subscription is created, so nothing is subscribed for a finishing activity.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (UserManager.getInstance().isLogin()) {
            MainActivity.start(this);
            finish();
            return;
        }

        initTransparentStatusBar();

        // 点5次logo展示其他登录选项
        Observable<Object> su = RxView.clicks(tvLoginLogo).share();
        // share lets the buffer and its debounce boundary use one click stream. A list is emitted
        // once 300 ms pass without a tap. Example: five taps each under 300 ms apart give one list
        // of size 5; a pause after three gives 3, then a new count.
        su
                .observeOn(AndroidSchedulers.mainThread())
                .buffer(su.debounce(300, TimeUnit.MILLISECONDS))
                .map(new Function<List<Object>, Integer>() {
                    @Override
                    public Integer apply(@NonNull List<Object> objects) throws Exception {
                        // The count is simply how many taps fell into one burst.
                        return countItems(objects);
                    }

                    public Integer countItems(List<Object> objects) throws Exception {
                        return objects.size();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        onCount(integer);
                    }

                    // Only a list of exactly five opens HuLuLoginActivity; four or six do nothing.
                    public void onCount(Integer count) {
                        if (count == 5) {
                            HuLuLoginActivity.start(LoginActivity.this);
                        }
                    }

                    // An error ends the stream, and after that logo taps are no longer counted.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.toolbar_right_image, R.id.tv_login_other, R.id.tv_login_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_image:
                // Only closes this screen; nothing else is finished.
                finish();
                break;
            case R.id.tv_login_other:
                // Opens the captcha screen on top; this activity stays in the back stack.
                CaptchaLoginActivity.start(this);
                break;
            // The WeChat button is disabled before authorization starts. setLoading(false) in the
            // error, cancel and login-failure paths re-enables it.
            case R.id.tv_login_wechat:
                tvLoginWechat.setEnabled(false);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
        }
    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // The button was already disabled at the click; this keeps it disabled once
            // authorization actually starts.
            setLoading(true);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // QQ logs in as type 1 with an empty union id and WeChat as type 3 with its unionid.
            // This screen only requests WeChat, and for any other platform neither branch runs.
            if (share_media == SHARE_MEDIA.QQ) {
                login(1, map.get("openid"), map.get("screen_name"), map.get("iconurl"), "");
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                login(3, map.get("openid"), map.get("screen_name"), map.get("iconurl"), map.get("unionid"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            setLoading(false);
            // Failure and cancel both re-enable the button and differ only in the toast shown.
            ToastUtils.show(R.string.login_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            setLoading(false);
            ToastUtils.show(R.string.login_cancel);
        }
    };

    /**
     * This mirrors CaptchaLoginActivity.submit. Login is saved first, then the user detail is
     * fetched and stored. After that every login activity is finished. If response.result is null,
     * the error surfaces through onError, which re-enables the WeChat button.
     */
    private void login(int type, String openId, String nickname, String headimgurl, String unionId) {
        // Both the login call and the flatMap run on IO threads, so the token is saved off the
        // main thread. Only the final observer runs on the main thread.
        FollowApi.thirdPartyLogin(type, openId, nickname, headimgurl, unionId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<HLResponse<DetailUser>, Observable<HLResponse<DetailUser>>>() {
                    @Override
                    public Observable<HLResponse<DetailUser>> apply(@NonNull HLResponse<DetailUser> detailUserHLResponse) throws Exception {
                        return saveAndFetchUser(detailUserHLResponse);
                    }

                    public Observable<HLResponse<DetailUser>> saveAndFetchUser(HLResponse<DetailUser> response) {
                        // The token and user id are stored before the detail request is made, and
                        // the detail is requested for the id the login returned.
                        UserManager.getInstance().saveLogin(response.result.getToken(), response.result.getUserId());
                        return FollowApi.getUserDetail(response.result.getUserId());
                    }
                })
                .map(new Function<HLResponse<DetailUser>, DetailUser>() {
                    @Override
                    public DetailUser apply(@NonNull HLResponse<DetailUser> detailUserHLResponse) throws Exception {
                        return toUser(detailUserHLResponse);
                    }

                    public DetailUser toUser(HLResponse<DetailUser> response) {
                        return response.result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DetailUser>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull DetailUser user) {
                        handleLogin(user);
                    }

                    public void handleLogin(DetailUser user) {
                        // The user is saved before MainActivity starts. finishAll then closes
                        // every tracked activity, this one included, since initConfig registered
                        // it.
                        UserManager.getInstance().saveUser(user);
                        setLoading(false);
                        ToastUtils.show(LoginMsg.MSG_LOGIN_SUCCESS);
                        MainActivity.start(LoginActivity.this);
                        ActivityTracker.finishAll();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setLoading(false);
                        // The toast shows the throwable's own message, whether it comes from the
                        // network, the null result or a save step.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setLoading(boolean loading) {
        // Loading is the inverse of enabled, so setLoading(false) re-enables the WeChat button.
        tvLoginWechat.setEnabled(!loading);
    }

    /**
     * The result is forwarded to UMShareAPI so that UMeng receives the result of the third-party
     * authorization flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This releases the UMShareAPI instance and unregisters from ActivityTracker, pairing
     * with initConfig.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        ActivityTracker.removeActivity((Activity) this);
    }
}
