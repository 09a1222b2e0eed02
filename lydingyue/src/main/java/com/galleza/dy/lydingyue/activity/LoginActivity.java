/*
 * Runs the sign-in and sign-up screen and routes the user onward when either succeeds. The two
 * text watchers and updateLoginButton mark the submit button selected once both fields are filled.
 * loginMode decides, through updateModeLabels, whether the button reads login or register.
 * Third-party sign-in goes through thirdClick, either to UMShareAPI for QQ and WeChat or to the
 * Weibo SsoHandler; their results come back through onActivityResult, and authInProgress blocks
 * overlapping attempts. Exit paths set state, resultCode and related fields, then call
 * navigateNext, which picks the next screen from state; while the activity lives,
 * AppState.loginActivity refers to it.
 */
package com.galleza.dy.lydingyue.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.AppConfig;
import com.galleza.dy.lydingyue.AppState;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.ImModule;
import com.galleza.dy.lydingyue.engine.LoginEngine;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.dialog.WaitDialogFactory;
import com.galleza.dy.lydingyue.view.edit_text.EditTextWithClearBtn;
import com.galleza.dy.lydingyue.view.xtag.TagSlideLogin;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * These are values of state read by navigateNext, and the caller's "state" extra picks one.
     * STATE_DEFAULT (0) is the only state that gets the open and close animations.
     */
    public static final int STATE_DEFAULT = 0, STATE_LOGGED_IN = 1;
    /**
     * resultCode starts at RESULT_NONE, which is 0 and so reaches the caller as
     * Activity.RESULT_CANCELED. Registration replaces it with RESULT_OK (-1).
     */
    public static final int RESULT_NONE = 0, RESULT_LOGIN = 1;

    /**
     * These are instance fields, but they are final with constant initializers, so they are
     * constant expressions and can serve as case labels in navigateNext. Together with the two
     * static states they give four distinct values, 0 to 3.
     */
    public final int stateTake = 2, stateLabel = 3;

    //设置登陆模式,0为登陆，1为注册
    int loginMode = 0;

    /**
     * Shared LoginManager singleton. The registration handler stores the returned user in it and
     * saves the login.
     */
    private LoginManager userManager = LoginManager.getInstance();

    final LoginEngine loginEngine;

    EditTextWithClearBtn userNameInput;

    EditText passwordInput;

    Button loginButton;

    /**
     * Boxed Booleans, unboxed by updateLoginButton. Both start false, so the button starts
     * unselected.
     */
    Boolean nameFilled = false, passwordFilled = false;

    private TextWatcher userNameWatcher = new LoginUserNameWatcher(this);

    private TextWatcher passwordWatcher = new LoginPasswordWatcher(this);

    private TagSlideLogin tagSlider;

    private ImageView closeButton;

    private View noLoginButton;

    public ProgressDialog progressDialog;

    private View forgetButton;

    private View inviteCodeButton;

    private UMShareAPI shareApi = UMShareAPI.get(MyApp.getInstance());
    private Oauth2AccessToken accessToken;
    private SsoHandler ssoHandler;
    /**
     * Set by thirdClick and cleared in onResume and onActivityResult, so only one third-party
     * attempt runs at a time.
     */
    private boolean authInProgress;

    public int state;
    private int mainTabIndex;


    /**
     * Fetched at construction, before onCreate, so the final field is ready when onCreate calls
     * init and initLogin.
     */
    public LoginActivity() {
        loginEngine = ServiceLocator.get(LoginEngine.class);
    }

    final void updateLoginButton() {
        if (nameFilled && passwordFilled) {
            loginButton.setSelected(true);
        } else {
            loginButton.setSelected(false);
        }
    }

    int[] pointValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Registered before super.onCreate, so this screen is among the activities that
        // ActivityStackManager.finishAll acts on in navigateNext.
        ActivityStackManager.addActivity(this);
        super.onCreate(savedInstanceState);
        AppState.loginActivity = this;
        isEnterGuide();
        Intent intent = getIntent();
        // Missing extras default to STATE_DEFAULT and tab 0.
        state = intent.getIntExtra("state", STATE_DEFAULT);
        int point = intent.getIntExtra("point", 0);
        setContentView(R.layout.activity_login);
        // getViews must follow setContentView and come before the tab selection and listener
        // wiring below, which use the views it finds.
        getViews();
        tagSlider.selectTab(point);
        progressDialog = new ProgressDialog(this);
        userNameInput.setTextChangeListener(userNameWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
        loginButton.setTypeface(AppConfig.typeface);
        loginEngine.init(LoginActivity.this);
        loginEngine.initLogin(this);
        loginButton.setOnClickListener(new LoginSubmitClickListener(this));
        closeButton.setOnClickListener(new LoginOptionClickListener(this));
        noLoginButton.setOnClickListener(new LoginActionClickListener(this));
        // The SsoHandler built here is the one thirdClick hands to weiboLogin and the one
        // onActivityResult forwards results to.
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://redirect.example", "");
        ssoHandler = new SsoHandler(this, authInfo);
        if (state == STATE_DEFAULT) {
            overridePendingTransition(R.anim.login_open, R.anim.login_close);
        }
        observeLayout(findViewById(R.id.root), tagSlider);
    }

    private void getViews() {
        userNameInput = (EditTextWithClearBtn) findViewById(R.id.user_name);
        passwordInput = (EditText) findViewById(R.id.user_password);
        passwordInput.setTypeface(AppConfig.typeface);
        loginButton = (Button) findViewById(R.id.login_button);
        tagSlider = ((TagSlideLogin) findViewById(R.id.tag));
        inviteCodeButton = findViewById(R.id.have_invite_code);
        inviteCodeButton.setOnClickListener(new LoginRegisterClickListener(this));
        forgetButton = findViewById(R.id.login_forget);
        forgetButton.setOnClickListener(new LoginForgetClickListener(this));
        tagSlider.setCallback(new LoginSlideListener(this));
        closeButton = (ImageView) findViewById(R.id.close_login);
        noLoginButton = findViewById(R.id.no_login);
    }

    /**
     * After the reset, navigateNext sets the current resultCode as the result, starts MainActivity
     * with extra index 0 and finishes the stacked activities.
     */
    public void proceedToMain() {
        state = STATE_LOGGED_IN;
        mainTabIndex = 0;
        AppState.unreadCount = 0;
        navigateNext();
    }

    @Override
    public void finish() {
        super.finish();
        // Drops the static reference as soon as the screen starts closing. The animation check
        // uses the current state, so after proceedToMain or a registration, both of which change
        // state, no close animation is applied.
        AppState.loginActivity = null;
        if (state == STATE_DEFAULT) {
            overridePendingTransition(R.anim.login_open, R.anim.login_close);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A loginMode other than 0 or 1 leaves the button text and link visibility unchanged.
     */
    public void updateModeLabels() {
        if (loginMode == 0) {
            loginButton.setText(R.string.login);
            forgetButton.setVisibility(View.VISIBLE);
            inviteCodeButton.setVisibility(View.GONE);
        } else if (loginMode == 1) {
            loginButton.setText(R.string.register);
            forgetButton.setVisibility(View.INVISIBLE);
            inviteCodeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result ends the current third-party attempt. The result then goes to the
        // share SDK and, when present, to the Weibo SSO handler.
        authInProgress = false;
        shareApi.onActivityResult(requestCode, resultCode, data);

        // SSO 授权回调
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void showTokenInfo(boolean hasExisted) {
        // The expiry time is used as epoch milliseconds and formatted as yyyy/MM/dd HH:mm:ss in
        // the default locale and time zone.
        String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(accessToken.getExpiresTime()));
        String message = String.format(getString(R.string.weibosdk_demo_token_to_string_format_1), accessToken.getToken(), date);
        if (hasExisted) {
            String existedMessage = getString(R.string.weibosdk_demo_token_has_existed) + "\n" + message;
        }
    }


    /**
     * Handles the registration reply. Both callbacks first call updateModeLabels to restore the
     * button text and links for the current mode.
     */
    class RegisterResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            updateModeLabels();
            DebugLog.debugLog("注册", "返回结果：" + new String(responseBody));
            try {
                JSONObject jsonObject = new JSONObject(new String(responseBody));
                // A Code of "0000" means success, and any other code shows the server's Msg. A
                // body that is not JSON, or that lacks Code or Msg, raises JSONException and shows
                // the generic network error instead.
                if (((String) jsonObject.get("Code")).equals("0000")) {
                    DebugLog.debugLog("注册", "注册成功" + (String) jsonObject.get("AuthCode"));
                    // The user is stored and saved before the IM login, which reads the user ID
                    // back from it.
                    userManager.getUser().setUser(jsonObject);
                    userManager.saveLogin();
                    ImModule.getInstance().imLogin(MyApp.getInstance(), userManager.getUser().getUserID(), null, null);
                    Toast.makeText(MyApp.getInstance(), "注册成功", Toast.LENGTH_SHORT).show();
                    // These three fields feed navigateNext. stateLabel opens LabelActivity with
                    // startNick true, which in turn opens the nickname screen, and the caller
                    // receives RESULT_OK.
                    state = stateLabel;
                    startNickOnEntry = true;
                    resultCode = RESULT_OK;
                    navigateNext();
                } else {
                    String msg = jsonObject.getString("Msg");
                    DebugLog.debugLog("用户名", msg);
                    Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            updateModeLabels();

            Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    public void thirdClick(View v) {
        // A tap while an attempt is running is ignored. The flag is cleared again by onResume or
        // onActivityResult.
        if (authInProgress) {
            return;
        }
        authInProgress = true;
        // The wait dialog is handed to the share SDK's Config before any provider starts.
        Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);
        // QQ and WeChat both go through UMShareAPI with the engine's auth listener, while Weibo
        // uses the SsoHandler built in onCreate. Any other view ID starts nothing but leaves
        // authInProgress set until the next onResume or onActivityResult.
        switch (v.getId()) {
            case R.id.qq_login:
                shareApi.doOauthVerify(this, SHARE_MEDIA.QQ, loginEngine.getUMAuthListener(this));
                break;
            case R.id.wechat_login:
                shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, loginEngine.getUMAuthListener(this));
                break;
            case R.id.weibo_login:
                loginEngine.weiboLogin(ssoHandler, progressDialog);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen allows a new third-party attempt.
        authInProgress = false;
    }

    /**
     * Read by navigateNext: startNickOnEntry becomes LabelActivity's startNick extra, and
     * resultCode becomes the result sent back.
     */
    public boolean startNickOnEntry;
    public int resultCode = RESULT_NONE;

    public void navigateNext() {
        Intent resultIntent = new Intent();
        // The result is set before any navigation, so it is in place whichever branch runs; the
        // intent carries no extras.
        setResult(resultCode, resultIntent);
        // STATE_DEFAULT only finishes the stacked activities. STATE_LOGGED_IN and stateLabel start
        // their screen first and then finish them. stateTake starts TakeActivity and finishes
        // nothing. Any other state only sets the result.
        switch (state) {
            case STATE_DEFAULT:
                ActivityStackManager.finishAll();
                break;
            case STATE_LOGGED_IN:
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.putExtra("index", mainTabIndex);
                startActivity(mainIntent);
                ActivityStackManager.finishAll();
                break;
            case stateTake:
                Intent cameraIntent = new Intent(this, TakeActivity.class);
                startActivity(cameraIntent);
                break;
            case stateLabel:
                Intent labelIntent = new Intent(LoginActivity.this, LabelActivity.class);
                labelIntent.putExtra("startNick", startNickOnEntry);
                startActivity(labelIntent);
                ActivityStackManager.finishAll();
                break;
        }
    }

    /**
     * The listener is added to the root's tree observer and is given the root and the passed view,
     * which onCreate supplies as the tag slider.
     */
    private void observeLayout(final View rootView, View view) {
        ViewTreeObserver treeObserver = rootView.getViewTreeObserver();
        LoginKeyboardLayoutListener  keyboardLayoutListener = new LoginKeyboardLayoutListener(this, rootView, view);
        treeObserver.addOnGlobalLayoutListener(keyboardLayoutListener);
    }

}
