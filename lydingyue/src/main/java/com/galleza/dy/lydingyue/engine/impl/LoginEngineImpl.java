/*
 * Brings every login path to the same end. A password login, or a platform authorization (QQ
 * through Umeng's doOauthVerify, Weibo through its SsoHandler, or any platform whose Umeng
 * listener comes from getUMAuthListener), ends in a request whose reply goes to
 * LoginResponseHandler. On success it calls responseToUser, which checks Code "0000", stores the
 * user in the shared LoginManager, saves the auth code, registers the push id and logs in to chat;
 * loggedIn then moves the LoginActivity given by initLogin forward. init must supply the activity
 * that QQ authorization runs from. logout removes the push token, logs out of chat and clears the
 * session.
 */
package com.galleza.dy.lydingyue.engine.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.galleza.dy.lydingyue.activity.LoginActivity;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.common.SimplePrefs;
import com.galleza.dy.lydingyue.engine.ImModule;
import com.galleza.dy.lydingyue.engine.LoginEngine;
import com.galleza.dy.lydingyue.net.api.request.BindSnsRequest;
import com.galleza.dy.lydingyue.net.api.request.LoginRequest;
import com.galleza.dy.lydingyue.net.api.request.RemoveUserTokenRequest;
import com.galleza.dy.lydingyue.net.api.request.SetTokenRequest;
import com.galleza.dy.lydingyue.net.api.request.UserInfoRequest;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.util.MyApp;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.umeng.message.UmengRegistrar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Logging in with a login name and password or with a QQ, WeChat or Weibo account (user/login,
 * user/bindsns), and what follows: the session is kept, the push token registered, the chat
 * logged in and the login screen moves on; logging out undoes it.
 */
public class LoginEngineImpl implements LoginEngine {
    /** The account kinds that user/bindsns takes. */
    static final int SNS_QQ = 1;
    /**
     * These are the account-kind numbers that BindSnsRequest sends for user/bindsns.
     */
    static final int SNS_WEIXIN = 2;
    static final int SNS_WEIBO = 3;

    /**
     * This is the same singleton LoginManager that the rest of the app reads, so a login here is
     * visible app-wide.
     */
    private final LoginManager session = LoginManager.getInstance();
    /**
     * Set by init; only qqLogin uses it, as the activity Umeng authorizes from.
     */
    private Activity context;
    /**
     * Set by initLogin. If it stays null, replies still update the session, but no screen moves
     * forward.
     */
    private LoginActivity loginActivity;
    /**
     * Kept from the last qqLogin or weiboLogin call. bindSns shows it and dismissDialogs closes
     * it, including after a later password login.
     */
    private ProgressDialog progressDialog;

    @Override
    public void init(Activity context) {
        this.context = context;
    }

    @Override
    public void initLogin(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void login(String username, String password) {
        // Sent with GET, like every request in this class except getUserInfo, which uses POST.
        new SignedRequest(new LoginRequest(username, password)).get(new LoginResponseHandler());
    }

    /** Takes the user of a successful login reply; false (with the server's message shown) otherwise. */
    @Override
    public boolean responseToUser(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Any other code shows the server's Msg, or 登录失败 when Msg is absent, and leaves the
            // session untouched.
            if (!"0000".equals(json.optString("Code"))) {
                Toast.makeText(MyApp.getInstance(), json.optString("Msg", "登录失败"), Toast.LENGTH_SHORT).show();
                return false;
            }
            session.getUser().setUser(json);
            // Order matters here. The user, with its auth code and id, must be set before
            // saveLogin stores the code, setToken sends it, and the chat login reads the user id.
            session.saveLogin();
            // Sends Umeng's push registration id together with the new auth code. Its reply is
            // ignored.
            setToken(UmengRegistrar.getRegistrationId(MyApp.getInstance()));
            ImModule.getInstance().imLogin(MyApp.getInstance(), session.getUser().getUserID(), null, null);
            return true;
        } catch (JSONException e) {
            // Reached when the reply body is not JSON, before any user data is set.
            Toast.makeText(MyApp.getInstance(), "数据解析失败", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void setToken(String token) {
        new SignedRequest(new SetTokenRequest(token, session.getUser().getAuthCode())).get(new SilentHandler());
    }

    @Override
    public void setTokenLogout() {
        new SignedRequest(new RemoveUserTokenRequest(session.getUser().getAuthCode())).get(new SilentHandler());
    }

    @Override
    public boolean logout() {
        // With no auth code there is nothing to undo; returning false tells the caller that no
        // logout happened.
        if (!session.isLoggedIn()) {
            return false;
        }
        // The token removal must be built before session.logout clears the auth code that the
        // request carries.
        setTokenLogout();
        ImModule.getInstance().imLogout(null);
        session.logout();
        return true;
    }

    @Override
    public void getUserInfo(AsyncHttpResponseHandler handler) {
        new SignedRequest(new UserInfoRequest(session.getUser().getAuthCode())).post(handler);
    }

    @Override
    public void autoLogin() {
        // Delegates to LoginManager, so LoginManager's listeners hear the result, not this engine.
        session.refreshSessionSilently();
    }

    @Override
    public void qqLogin(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
        // Umeng authorizes from the activity set by init; a null context here means init was not
        // called.
        com.umeng.socialize.UMShareAPI.get(MyApp.getInstance()).doOauthVerify(context, SHARE_MEDIA.QQ,
                getUMAuthListener(context));
    }

    @Override
    public void weiboLogin(SsoHandler ssoHandler, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
        ssoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
                // A token that the Weibo SDK reports as not valid counts as a failed
                // authorization, like an error or a cancel.
                if (token.isSessionValid()) {
                    // Weibo's Bundle is read for the uid and "userName" only, so no avatar is
                    // bound.
                    bindSns(SNS_WEIBO, token.getUid(), values.getString("userName"), null);
                } else {
                    authFailed();
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                authFailed();
            }

            @Override
            public void onCancel() {
                authFailed();
            }
        });
    }

    /** Binds the account the platform authorized: its uid with its name and avatar. */
    @Override
    public UMAuthListener getUMAuthListener(final Activity loginActivity) {
        return new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // For example, SHARE_MEDIA.QQ maps to 1, SINA to 3, and WEIXIN or any other
                // platform to 2.
                int sns = platform == SHARE_MEDIA.QQ ? SNS_QQ : platform == SHARE_MEDIA.SINA ? SNS_WEIBO : SNS_WEIXIN;
                String uid = data.get("uid");
                // Falls back to openid when the map has no non-empty uid.
                if (TextUtils.isEmpty(uid)) {
                    uid = data.get("openid");
                }
                // Name and avatar keys differ between platforms' maps. The first key is used when
                // present, otherwise the alternative, which may give null.
                String name = data.containsKey("screen_name") ? data.get("screen_name") : data.get("name");
                String avatar = data.containsKey("profile_image_url") ? data.get("profile_image_url") : data.get("iconurl");
                bindSns(sns, uid, name, avatar);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                authFailed();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                authFailed();
            }
        };
    }

    private void bindSns(int sns, String uid, String name, String avatar) {
        // The dialog is shown only for platform logins; a password login shows none here.
        if (progressDialog != null) {
            progressDialog.setMessage("正在登录...");
            progressDialog.show();
        }
        // A bind reply is handled like a login reply, so the same handler finishes it.
        new SignedRequest(new BindSnsRequest(sns, uid, name, avatar)).get(new LoginResponseHandler());
    }

    private void authFailed() {
        // Umeng's static Config.dialog is dismissed if set, so it does not stay over the login
        // screen after a failed authorization.
        if (com.umeng.socialize.Config.dialog != null) {
            com.umeng.socialize.Config.dialog.dismiss();
        }
        Toast.makeText(MyApp.getInstance(), "授权失败", Toast.LENGTH_SHORT).show();
    }

    /** Moves the login screen on: to the feature choice for users without features, else on by its state. */
    private void loggedIn() {
        // The reply can arrive after the login screen is gone or finishing; in that case nothing
        // navigates.
        if (loginActivity == null || loginActivity.isFinishing()) {
            return;
        }
        // A user who has not chosen features, and has not skipped that step, is sent to the
        // feature choice: state is set to stateLabel before navigateNext reads it.
        if (!session.getUser().isAddFeature() && !SimplePrefs.getInstance().getBoolean(SimplePrefs.KEY_FE_IS_SKIP)) {
            loginActivity.state = loginActivity.stateLabel;
        }
        loginActivity.resultCode = Activity.RESULT_OK;
        loginActivity.navigateNext();
    }

    class LoginResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Dialogs are closed first on success and on failure alike, so no reply path leaves a
            // spinner showing.
            dismissDialogs();
            if (responseToUser(new String(responseBody))) {
                loggedIn();
            } else if (loginActivity != null) {
                // A refused login leaves the session unchanged and only refreshes the screen's
                // mode labels.
                loginActivity.updateModeLabels();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            dismissDialogs();
            if (loginActivity != null) {
                loginActivity.updateModeLabels();
            }
            // An HTTP or network failure never changes the session.
            Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
        }

        private void dismissDialogs() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Umeng's Config.dialog may still be showing from the authorization, so it is closed
            // here too.
            if (com.umeng.socialize.Config.dialog != null && com.umeng.socialize.Config.dialog.isShowing()) {
                com.umeng.socialize.Config.dialog.dismiss();
            }
        }
    }

    /** For the calls whose reply nobody reads. */
    static class SilentHandler extends AsyncHttpResponseHandler {
        /**
         * Both callbacks are empty: setToken and setTokenLogout are sent and not followed up, and
         * a failure is not retried.
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }
    }
}
