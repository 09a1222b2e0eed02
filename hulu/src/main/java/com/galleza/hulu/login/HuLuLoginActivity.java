/*
 * Signs a user in and opens the main screen. The phone watcher and the password stream set two
 * flags that decide whether submit is enabled. login() and loginByThirdParty() share one chain:
 * call the server, save the token, fetch the user detail, save the user, start MainActivity and
 * finish all tracked activities. QQ and WeChat sign-in starts in the click handler, returns
 * through onActivityResult to the UMeng SDK and reaches authListener, which passes the platform
 * fields to loginByThirdParty. setLoading keeps the submit label and both third-party buttons in
 * step across every path.
 */
package com.galleza.hulu.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.net.AccountApi;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.login.LoginMsg;
import com.galleza.hulu.login.helper.ActivityTracker;
import com.galleza.hulu.login.helper.PhoneTextWatcher;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.hulu.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yi2580.roundview.EnabledTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Login screen for phone-and-password or QQ/WeChat. Every path that succeeds saves the token and
 * user, opens MainActivity and finishes all tracked activities.
 */
public class HuLuLoginActivity extends BaseActivity {

    @BindView(R.id.til_login_phone)
    TextInputLayout tilLoginPhone;
    @BindView(R.id.til_login_pwd)
    TextInputLayout tilLoginPwd;
    @BindView(R.id.tv_login_submit)
    EnabledTextView tvLoginSubmit;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.tv_login_qq)
    TextView tvLoginQq;
    @BindView(R.id.tv_login_wechat)
    TextView tvLoginWechat;
    @BindView(R.id.root_login)
    CoordinatorLayout rootLogin;

    /**
     * Written only by the phone watcher and the password stream, and read only by
     * updateLoginButton. Both start false.
     */
    private boolean phoneValid;
    private boolean passwordValid;

    /**
     * No intent flags are set, so a new instance opens on top of the caller's task.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HuLuLoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void injectDependencies() {
        // Tracked so that the ActivityTracker.finishAll() call after a successful login closes
        // this screen too. onDestroy removes it again.
        ActivityTracker.addActivity(this);

        // This share config is applied before either third-party button can call getPlatformInfo.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        // The config goes on the instance obtained with this activity. getPlatformInfo,
        // onActivityResult and release use that same instance.
        UMShareAPI.get(this).setShareConfig(config);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A logged-in user goes straight to MainActivity. The return skips all view setup on this
        // finishing activity.
        if (UserManager.getInstance().isLogin()) {
            MainActivity.start(this);
            finish();
            return;
        }

        initToolbar(R.id.tool_bar, false);

        setLightStatusBar(true);

        // The span runs from index 5 to length 7, so only the last two characters, 注册, take the
        // accent color.
        SpannableString string = new SpannableString("没有帐号？注册");
        string.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.colorAccent)),
                5, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLoginRegister.setText(string);

        // Only validity changes reach the listener. login() later strips the '-' separators from
        // this field's text.
        PhoneTextWatcher phoneWatcher = new PhoneTextWatcher(tilLoginPhone.getEditText());
        phoneWatcher.setOnValidChangeListener(new PhoneTextWatcher.OnValidChangeListener() {
            @Override
            public void onValidChanged(boolean valid) {
                phoneValid = valid;
                updateLoginButton();
            }
        });
        tilLoginPhone.getEditText().addTextChangedListener(phoneWatcher);

        // textChanges emits the current text as soon as it is subscribed. An empty field therefore
        // sets passwordValid to false and disables submit before any typing.
        RxTextView.textChanges(tilLoginPwd.getEditText())
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull CharSequence charSequence) throws Exception {
                        // Any non-empty password counts as valid. No other format is checked.
                        return charSequence.length() >= 1;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean valid) throws Exception {
                        passwordValid = valid;
                        updateLoginButton();
                    }
                });
    }

    @Override
    protected void initData() {

    }

    /**
     * One handler serves all six ids and dispatches on the view id. btn_close and
     * tv_login_forget_pwd have no bound field and are used here only.
     */
    @OnClick({R.id.btn_close, R.id.tv_login_submit, R.id.tv_login_register, R.id.tv_login_forget_pwd,
            R.id.tv_login_qq, R.id.tv_login_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.tv_login_submit:
                login();
                break;
            case R.id.tv_login_register:
                // Register and password recovery open on top of this screen, which stays open
                // until a login calls finishAll.
                PhoneRegistActivity.start(this);
                break;
            case R.id.tv_login_forget_pwd:
                FindPasswordActivity.start(this);
                break;
            case R.id.tv_login_qq:
                // The tapped button is disabled before auth starts. setLoading(false) on error or
                // cancel re-enables both third-party buttons.
                tvLoginQq.setEnabled(false);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.tv_login_wechat:
                // Same as the QQ case. Only the platform constant differs, and both share
                // authListener.
                tvLoginWechat.setEnabled(false);
                UMShareAPI
                        .get(this)
                        .getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
        }
    }

    /**
     * Reads the fields without checking them and relies on the submit button's enabled state. For
     * example "138-0013-8000" is sent as "13800138000".
     */
    private void login() {
        String phone = tilLoginPhone
                .getEditText().getText().toString()
                .replaceAll("-", "");
        String password = tilLoginPwd
                .getEditText().getText().toString();

        AccountApi.login(phone, password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        setLoading(true);
                        tvLoginSubmit.setEnabled(false);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<HLResponse<DetailUser>, Observable<HLResponse<DetailUser>>>() {
                    @Override
                    public Observable<HLResponse<DetailUser>> apply(@NonNull HLResponse<DetailUser> response) throws Exception {
                        // The token and user id are saved before the detail request. They stay
                        // saved even if that request fails.
                        UserManager.getInstance().saveToken(response.result.getToken(), response.result.getUserId());
                        // The detail request uses the user id from the login reply. If result is
                        // null, an exception is thrown here and reaches onError.
                        return AccountApi.getUserDetail(response.result.getUserId());
                    }
                })
                .map(new Function<HLResponse<DetailUser>, DetailUser>() {
                    @Override
                    public DetailUser apply(@NonNull HLResponse<DetailUser> response) throws Exception {
                        // The wrapper is dropped, so only the DetailUser reaches the observer.
                        return response.result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(new Observer<DetailUser>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull DetailUser user) {
                        onLoginSuccess(user);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // The button state is recomputed from the validity flags instead of being
                        // forced on.
                        updateLoginButton();
                        setLoading(false);
                        // String.valueOf keeps the log tag call from receiving a null message.
                        Log.e("LOGIN", String.valueOf(t.getMessage()), t);
                        ToastUtils.show(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onLoginSuccess(DetailUser user) {
                        // The user is saved before MainActivity starts and before the tracked
                        // activities are finished.
                        UserManager.getInstance().saveUser(user);//保存本地状态

                        updateLoginButton();
                        setLoading(false);
                        ToastUtils.show(LoginMsg.MSG_LOGIN_SUCCESS);
                        MainActivity.start(HuLuLoginActivity.this);
                        // MainActivity starts first. Then every tracked activity, this one
                        // included, is finished.
                        ActivityTracker.finishAll();
                    }

                });
    }

    /**
     * There is no doOnSubscribe here. The loading state comes from authListener.onStart.
     */
    private void loginByThirdParty(int type,
                                   String openId, String nickName,
                                   String avatar, String unionId) {
        // The chain is the same as in login(). The io thread is kept for flatMap, the token is
        // saved before the detail request, and results arrive on the main thread.
        AccountApi.thirdPartyLogin(type, openId, nickName, avatar, unionId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<HLResponse<DetailUser>, Observable<HLResponse<DetailUser>>>() {
                    @Override
                    public Observable<HLResponse<DetailUser>> apply(@NonNull HLResponse<DetailUser> response) throws Exception {
                        UserManager.getInstance().saveToken(response.result.getToken(), response.result.getUserId());
                        return AccountApi.getUserDetail(response.result.getUserId());
                    }
                })
                .map(new Function<HLResponse<DetailUser>, DetailUser>() {
                    @Override
                    public DetailUser apply(@NonNull HLResponse<DetailUser> response) throws Exception {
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
                        onLoginSuccess(user);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Recomputes submit from the flags. setLoading(false) re-enables both
                        // third-party buttons, which were disabled by the click and by onStart.
                        updateLoginButton();
                        setLoading(false);
                        ToastUtils.show(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onLoginSuccess(DetailUser user) {
                        UserManager.getInstance().saveUser(user);//保存本地状态

                        updateLoginButton();
                        setLoading(false);
                        ToastUtils.show(LoginMsg.MSG_LOGIN_SUCCESS);
                        MainActivity.start(HuLuLoginActivity.this);
                        // As in login(), MainActivity starts first and then every tracked
                        // activity, this one included, is finished.
                        ActivityTracker.finishAll();
                    }

                });
    }

    /**
     * Enabled only while both phoneValid and passwordValid are true.
     */
    private void updateLoginButton() {
        // For example, a valid phone with an empty password gives true && false, so submit stays
        // disabled.
        if (phoneValid && passwordValid) {
            tvLoginSubmit.setEnabled(true);
        } else {
            tvLoginSubmit.setEnabled(false);
        }
    }

    /**
     * Sets the submit label and toggles both third-party buttons. The submit button's enabled
     * state is left to updateLoginButton.
     */
    private void setLoading(boolean bLoading) {
        // Only the label changes with loading. Submit's enabled state is set separately by
        // doOnSubscribe and updateLoginButton.
        tvLoginSubmit.setText(bLoading ? "登录中" : "登录");
        tvLoginQq.setEnabled(!bLoading);
        tvLoginWechat.setEnabled(!bLoading);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy() runs first. The share instance is then released and the activity
        // untracked.
        super.onDestroy();
        // Released here because the shared instance is obtained with this activity.
        UMShareAPI.get(this).release();
        ActivityTracker.removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded, whatever the request code, because the SDK tells its own
        // results apart.
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives every result so that the QQ/WeChat auth callbacks fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One listener serves both platforms. onStart sets loading, onComplete hands off to
     * loginByThirdParty, and onError and onCancel undo the loading state.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // This is the only place the third-party path enters the loading state, since
            // loginByThirdParty has no doOnSubscribe.
            setLoading(true);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // QQ sends type 1 and takes no union id from the map. WeChat sends type 3 with the
            // map's "unionid".
            if (share_media == SHARE_MEDIA.QQ) {
                // QQ always sends an empty string as the union id, not null.
                String unitId = "";
                // Map.get returns null for a missing key, so an absent "openid", "screen_name" or
                // "iconurl" is passed on as null.
                loginByThirdParty(1, map.get("openid"),
                        map.get("screen_name"),
                        map.get("iconurl"), unitId);
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                loginByThirdParty(3, map.get("openid"),
                        map.get("screen_name"),
                        map.get("iconurl"),
                        map.get("unionid"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Resets the label and both third-party buttons. The submit button's enabled state is
            // not touched here.
            setLoading(false);
            ToastUtils.show(R.string.login_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            setLoading(false);
            // A cancelled auth ends like an error, with only a different toast, and no server
            // request is made.
            ToastUtils.show(R.string.login_cancel);
        }
    };

}
