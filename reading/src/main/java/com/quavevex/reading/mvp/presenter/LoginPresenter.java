/*
 * Presenter for the login screen that runs SMS-code login, WEIXIN login through the share API,
 * Huawei ID sign-in, binding a mobile number and sending an SMS code. The login paths first
 * require READ_PHONE_STATE and ask for it through requestPhonePermission when it is missing. Each
 * network call builds a request object, runs the model's observable on the io scheduler and
 * delivers the result to the view on the main thread. For WEIXIN, loginWithWeixin calls
 * getPlatformInfo, whose result arrives in authListener.onComplete and is passed on to
 * loginWithSns. A successful login is saved in the UserManager singleton before the view's
 * onLoginSuccess is called.
 */
package com.quavevex.reading.mvp.presenter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.quavevex.reading.R;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.app.util.AccountTokenHelper;
import com.quavevex.reading.app.util.AppSettingsHelper;
import com.quavevex.reading.mvp.contract.LoginContract;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.request.SendSmsParm;
import com.quavevex.reading.mvp.model.entity.request.SmsLoginParm;
import com.quavevex.reading.mvp.model.entity.request.SnsLoginParm;
import com.quavevex.reading.mvp.model.entity.user.AccountBinding;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.a.c.b_2;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.json.JSONObject;

/**
 * ================================================
 * 登录页面的的presenter
 * <p>
 * ================================================
 */
@b_2
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.LoginView> {
    /**
     * Field-injected and shared by every request chain, each of which hands it to its
     * ErrorHandleSubscriber; e() sets it to null.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * Used to check whether the WEIXIN app is installed and to start its authorization with
     * authListener.
     */
    @Inject
    UMShareAPI mShareAPI;

    /**
     * Constructor injection supplies the model and view to BasePresenter, which exposes them as
     * mModel and mRootView.
     */
    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.LoginView rootView) {
        super(model, rootView);
    }

    /**
     * Returns the current connectivity state from NetworkUtils; no request in this class checks it
     * by itself.
     */
    public boolean isNetworkAvailable() {
        return NetworkUtils.isConnected();
    }

    /**
     * Receives the result of mShareAPI.getPlatformInfo started in loginWithWeixin; onStart calls
     * the view's z_, while onError and onCancel call D_.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            mRootView.z_();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Results from any other platform are ignored, so only WEIXIN continues to the server
            // login, with loginType 3.
            if (share_media == SHARE_MEDIA.WEIXIN) {
                // Passes the values stored under the keys openid, screen_name, iconurl and
                // unionid; a missing key gives null to SnsLoginParm.
                loginWithSns(3, map.get("openid"), map.get("screen_name"), map.get("iconurl"), map.get("unionid"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // The toast text joins a fixed prefix with the throwable's message, which may be null.
            mRootView.D_();
            mRootView.a_("授权失败 -- " + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            mRootView.D_();
        }
    };

    /**
     * Request callbacks; the first a() is empty, so once permission is granted the user has to
     * start the login again.
     */
    public void requestPhonePermission() {
        PermissionUtil.e(new PermissionUtil.RequestPermission() {
            @Override
            public void a() {

            }

            // On a plain denial, shows the failure string resource and tells the view through
            // onPermissionDenied.
            @Override
            public void a(List<String> failedPermissions) {
                mRootView.a_(mRootView.getActivity().getResources().getString(R.string.toast_request_permissions_failure));
                mRootView.onPermissionDenied();
            }

            // On a permanent denial, the app settings screen is opened before the view is told,
            // because the system dialog can no longer be shown.
            @Override
            public void b(List<String> deniedForeverPermissions) {
                AppSettingsHelper.getInstance().openAppSettings(mRootView.getActivity());
                mRootView.onPermissionDenied();
            }
        }, mRootView.getRxPermissions(), mErrorHandler);
    }

    /**
     * The install check runs before the permission check, so a device without WEIXIN never gets
     * the permission prompt.
     */
    public void loginWithWeixin() {
        if (!mShareAPI.isInstall(mRootView.getActivity(), SHARE_MEDIA.WEIXIN)) {
            mRootView.a_("请安装微信后重试~");
            mRootView.onLoginFailed();
            return;
        }
        // Without READ_PHONE_STATE the flow stops here; loginWithSns would also return quietly
        // without it.
        if (!mRootView.getRxPermissions().isGranted(Manifest.permission.READ_PHONE_STATE)) {
            requestPhonePermission();
            return;
        }
        // The login continues asynchronously in authListener.
        mShareAPI.getPlatformInfo(mRootView.getActivity(), SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Huawei sign-in only builds the intent here; the view starts it through startHuaweiSignIn.
     */
    public void loginWithHuawei() {
        // 判断当前手机是否获权限
        if (!mRootView.getRxPermissions().isGranted(Manifest.permission.READ_PHONE_STATE)) {
            requestPhonePermission();
            return;
        }
        // Asks for id, uid, ID token, access token and email on top of the default auth
        // parameters.
        HuaweiIdAuthParams mAuthParam = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setId()
                .setUid()
                .setIdToken()
                .setAccessToken()
                .setEmail()
                .createParams();
        HuaweiIdAuthService mAuthService = HuaweiIdAuthManager.getService(mRootView.getContext(), mAuthParam);
        Intent signInIntent = mAuthService.getSignInIntent();
        mRootView.startHuaweiSignIn(signInIntent);
    }

    /**
     * A missing permission, or an empty mobile or code, stops the request before any network call;
     * empty input shows the generic error string.
     */
    public void loginWithSms(final String mobile, String code) {
        if (!mRootView.getRxPermissions().isGranted(Manifest.permission.READ_PHONE_STATE)) {
            requestPhonePermission();
            return;
        }
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code)) {
            // Checks the same permission a second time through ActivityCompat and returns quietly
            // when it is not granted.
            if (ActivityCompat.checkSelfPermission(mRootView.getActivity(), Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The request carries the device id and device token from AccountTokenHelper together
            // with the mobile number and code.
            SmsLoginParm parm = new SmsLoginParm(mobile, code,
                    AccountTokenHelper.getInstance().getDeviceId(mRootView.getContext()),
                    AccountTokenHelper.getInstance().getDeviceToken(mRootView.getContext()));
            // The first subscribeOn puts the network call on io, while the later
            // subscribeOn(mainThread) makes doOnSubscribe, and so z_, run on the main thread;
            // doFinally calls D_ after completion, error or disposal.
            mModel.loginWithSms(parm)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay2(3, 2))
                    .doOnSubscribe(disposable -> showSmsLoading(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()) //指定Subscriber的回调发生在主线程
                    .doFinally(() -> hideSmsLoading())
                    .compose(com.jess.arms.c.j.a(mRootView))
                    .subscribe(new ErrorHandleSubscriber<SimpleUser>(mErrorHandler) {
                        @Override
                        public void onNext(SimpleUser simpleUser) {
                            // Login type 0 marks an SMS login and is set before saving, so the
                            // stored user keeps it.
                            simpleUser.setLoginType(0);
                            UserManager.getInstance().saveUser(simpleUser.getToken(), simpleUser.getUserId(), simpleUser);
                            mRootView.onLoginSuccess(simpleUser);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // super.onError passes the throwable to the RxErrorHandler before the
                            // view shows the message and gets onLoginFailed.
                            super.onError(t);
                            mRootView.a_(t.getMessage());
                            mRootView.onLoginFailed();
                        }
                    });
            return;
        }
        mRootView.a_(mRootView.getActivity().getResources().getString(R.string.error));
    }

    /**
     * doOnSubscribe runs this; the Disposable is not used.
     */
    private void showSmsLoading(Disposable disposable) throws Exception {
        mRootView.z_();
    }

    private void hideSmsLoading() throws Exception {
        mRootView.D_();
    }

    /**
     * Binds a mobile number to the account in UserManager; it has no permission check, and empty
     * input shows the generic error string.
     */
    public void bindMobile(final String mobile, String code) {
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code)) {
            mModel.bindAccount(mobile, code)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay2(3, 2))
                    .doOnSubscribe(disposable -> showBindLoading(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()) //指定Subscriber的回调发生在主线程
                    .doFinally(() -> hideBindLoading())
                    .compose(com.jess.arms.c.j.a(mRootView))
                    .subscribe(new ErrorHandleSubscriber<AccountBinding>(mErrorHandler) {
                        @Override
                        public void onNext(AccountBinding result) {
                            // A failed binding is not an error event; it arrives in onNext with
                            // isSuccess false.
                            if (result.isSuccess()) {
                                // Changes the cached user in place and stores it again with
                                // updateUser, so later reads of UserManager see the new mobile.
                                SimpleUser user = UserManager.getInstance().getUser();
                                user.setUserMobile(mobile);
                                UserManager.getInstance().updateUser(user);
                                mRootView.onBindSuccess(user);
                            } else {
                                // When binding fails, the server message is shown and the view
                                // moves to the merge flow with the mobile and both returned users.
                                mRootView.a_(result.getMessage());
                                mRootView.navigateToMerge(mobile, result.getCurrentUser(), result.getOtherUser());
                            }
                        }

                        // A network error only shows its message; no bind-failure callback reaches
                        // the view.
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.a_(t.getMessage());
                        }
                    });
            return;
        }
        mRootView.a_(mRootView.getActivity().getResources().getString(R.string.error));
    }

    private void showBindLoading(Disposable disposable) throws Exception {
        mRootView.z_();
    }

    private void hideBindLoading() throws Exception {
        mRootView.D_();
    }

    /**
     * Sends an SMS code once the JSON result passed in has a ret of 0, using its ticket and
     * randstr fields.
     */
    public void sendSmsCode(final String phone, JSONObject jsonObject) {
        // optInt gives 0 when "ret" is absent, so a JSON without it takes the send path.
        int ret = jsonObject.optInt("ret");
        if (ret == 0) {
            // optString gives an empty string for a missing key, so the request is still built.
            String ticket = jsonObject.optString("ticket");
            String randStr = jsonObject.optString("randstr");
            SendSmsParm parm = new SendSmsParm(phone, ticket, randStr, AccountTokenHelper.getInstance().getClientId(mRootView.getContext()));
            // Same threading as the login chains: the request runs on io, the view callbacks run
            // on the main thread, and z_ and D_ come from doOnSubscribe and doFinally.
            mModel.sendSms(parm)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay2(3, 2))
                    .doOnSubscribe(disposable -> showSendSmsLoading(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()) //指定Subscriber的回调发生在主线程
                    .doFinally(() -> hideSendSmsLoading())
                    .compose(com.jess.arms.c.j.a(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson baseJson) {
                            mRootView.onSendCodeSuccess(phone);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.onSendCodeFailed(t.getMessage());
                            mRootView.a_(t.getMessage());
                        }
                    });
            return;
        }
        // For ret -1001 only the "info" text is shown; any other nonzero ret returns without
        // telling the view.
        if (ret == -1001) {
            mRootView.a_(jsonObject.optString("info"));
            return;
        }

    }

    /**
     * Same pattern as showSmsLoading, used by sendSmsCode.
     */
    private void showSendSmsLoading(Disposable disposable) throws Exception {
        mRootView.z_();
    }

    private void hideSendSmsLoading() throws Exception {
        mRootView.D_();
    }

    /**
     * Server login for third-party accounts; loginType is stored on the returned user, for example
     * 3 when called from authListener.
     */
    public void loginWithSns(final int loginType, String openId, String nickName, String avatar, String unionId) {
        // Without READ_PHONE_STATE it returns without a view callback, so the z_ from
        // authListener.onStart gets no matching D_.
        if (ActivityCompat.checkSelfPermission(mRootView.getActivity(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Social profile fields are sent with the device id and token, as in the SMS request.
        SnsLoginParm parm = new SnsLoginParm(loginType, openId, nickName, avatar, unionId,
                AccountTokenHelper.getInstance().getDeviceId(mRootView.getContext()),
                AccountTokenHelper.getInstance().getDeviceToken(mRootView.getContext()));
        mModel.loginWithSns(parm)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showSnsLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //指定Subscriber的回调发生在主线程
                .doFinally(() -> hideSnsLoading())
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<SimpleUser>(mErrorHandler) {
                    @Override
                    public void onNext(SimpleUser simpleUser) {
                        // The final parameter is captured by this subscriber, so the saved user
                        // keeps the caller's type.
                        simpleUser.setLoginType(loginType);
                        UserManager.getInstance().saveUser(simpleUser.getToken(), simpleUser.getUserId(), simpleUser);
                        mRootView.onLoginSuccess(simpleUser);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.a_(t.getMessage());
                        mRootView.onLoginFailed();
                    }
                });
    }

    /**
     * Same pattern as the other loading helpers, used by loginWithSns.
     */
    private void showSnsLoading(Disposable disposable) throws Exception {
        mRootView.z_();
    }

    private void hideSnsLoading() throws Exception {
        mRootView.D_();
    }

    /**
     * Calls the parent's e() first, then sets mErrorHandler to null so the presenter no longer
     * holds the handler.
     */
    @Override
    public void e() {
        super.e();
        this.mErrorHandler = null;
    }
}
