/*
 * Shows the version, silently refreshes a stored session, loads a web page, checks for updates,
 * and routes onward after a 3-second delay. checkReady moves on only when versionReady,
 * loginReady, updateChecked and adReady are all true. It then opens the label page or main page
 * for a logged-in user, or login otherwise. Each asynchronous step must set its flag and call
 * checkReady. A forced update stops the chain.
 */
package com.galleza.dy.lydingyue.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.common.SimplePrefs;
import com.galleza.dy.lydingyue.engine.ImModule;
import com.galleza.dy.lydingyue.modal.User;
import com.galleza.dy.lydingyue.modal.json.UpdateMessageJSON;
import com.galleza.dy.lydingyue.modal.response.ResponCommentHeard;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.VersionRequest;
import com.galleza.dy.lydingyue.net.response.JsonResponseHandler;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.UpdateManager;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
	protected static final int MSG_FOUR = 4 ;
	protected static final int MSG_FIVE = 5;
	protected static final String TAG = "SplashActivity" ;
	protected long startTime;
	public static final int MSG_ONE = 1;
	public static final int MSG_TWO = 2;
	protected static final int MSG_THREE = 3 ;
    /**
     * Static, so the pending-exit state of the double-back check is shared by all instances of
     * this activity.
     */
    static Boolean exitPending = false;
	protected User currentUser = LoginManager.getInstance().getUser(); // 当前用户信息
	LoginManager sessionManager = LoginManager.getInstance();
    private Gson gson = new Gson();
    protected Message message ;
    private int retryCount = 0;
	WebView newYearWebView;
    private boolean updateChecked;

	/**
	 * Called by several callbacks; it navigates only once every flag is true.
	 */
	final void checkReady() {
		if (versionReady && loginReady && updateChecked && adReady) {
			if (sessionManager.isLoggedIn()){
				gotoMain();
			} else {
				gotoLogin();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		TextView versionText = (TextView) this.findViewById(R.id.spalsh_version);
		versionText.setText("V" + AppUtils.getVersionName());
        // Starts true, but is set false again below when an auth code exists, so routing also
        // waits on the silent session refresh.
        versionReady = true;

		// Takes the auth code from the in-memory user, falling back to the one saved in
		// SimplePrefs under "authcode".
		String authcode = sessionManager.getUser().getAuthCode();
		if (TextUtils.isEmpty(authcode)) {
			SimplePrefs prefs = SimplePrefs.getInstance();
			authcode = prefs.getString("authcode");
		}
		if (!TextUtils.isEmpty(authcode)) {
			sessionManager.getUser().setAuthCode(authcode);
			versionReady = false;
			sessionManager.addListener(new SplashInitCallback(this));
			sessionManager.getUser().setAuthCode(authcode);
			sessionManager.refreshSessionSilently();
		}
		// IM login runs at once for an already logged-in user, without waiting for the refresh.
		if (sessionManager.isLoggedIn()) {
			ImModule.getInstance().imLogin(MyApp.getInstance(), sessionManager.getUser().getUserID(), null, null);
		}

		newYearWebView = (WebView) findViewById(R.id.new_year);
		newYearWebView.getSettings().setJavaScriptEnabled(true);
		// No caching, so the page is fetched fresh on every launch.
		newYearWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		newYearWebView.loadUrl("https://plus.periodical.example/app/index.html");
		newYearWebView.setWebViewClient(new SplashWebViewClient(this));

		scheduleSplash();
	}

	boolean versionReady;
	boolean loginReady;
    boolean adReady;

    /**
     * 未添加标签且未跳过时进入标签页，否则进入主页
     */
    protected void gotoMain() {
        // The isFinishing guard stops a second checkReady pass from starting another activity
        // after the first one left.
        if (!isFinishing()) {
            Intent intent;
            // The label page is chosen only when the user has no features added and "feIsSkip" is
            // not set. Otherwise the main page opens.
            if (!sessionManager.getUser().isAddFeature() && !SimplePrefs.getInstance().getBoolean("feIsSkip")) {
                intent = new Intent(this,LabelActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                intent = new Intent(this,MainActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }


    /**
     * 跳转到登陆页面
     */
    protected void gotoLogin() {
        if (!isFinishing()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("state", 1);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            this.finish();
        }
    }


	/**
	 * 延时3秒执行启动页收尾任务，同时检测新版本。
	 */
	private void scheduleSplash() {
        // The 3000 ms timer and the version request start together, and navigation waits for both.
        new Handler().postDelayed(new SplashFinishRunnable(this), 3000);
        // 检测新版本
        fetchVersion();
	}

    /**
     * 监听返回按钮点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            handleBackPress();
        }
        return false;
    }

    private void handleBackPress() {
        // The first back press shows a toast and arms the exit. A second press while it is still
        // armed finishes and kills the process.
        if (exitPending == false) {
            exitPending = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new SplashResetTask(this), 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * 获取是否有新版
     */
    private void fetchVersion() {
        // Sends the current version code in a signed POST, with no handler delay.
        VersionRequest versionRequest = new VersionRequest(AppUtils.getVersionCode());
        SignedRequest signedRequest = new SignedRequest(versionRequest);
        signedRequest.post(new VersionCheckHandler(0.0));
    }

    /**
     * 检查新版之后的回调
     */
    class VersionCheckHandler extends JsonResponseHandler {
        public VersionCheckHandler(double delaySeconds) {
            super(delaySeconds);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(ResponCommentHeard result) {
            // A network error still marks the update check done, so start-up continues.
            Toast.makeText(SplashActivity.this, "网络出错!", Toast.LENGTH_SHORT).show();
            updateChecked = true;
            checkReady();
        }

        @Override
        public void onData(ResponCommentHeard result, JSONObject content) {
            try {
                Boolean needUpdate = content.getBoolean("Update");
                // Only UpdateType 1 shows the update dialog and returns without setting
                // updateChecked, so checkReady never passes. Other types fall through and
                // continue.
                if (needUpdate) {
                    int updateType = content.getInt("UpdateType");
                    if (updateType == 1) {
                        // 弹出更新提示，不再继续跳转
                        String msg = content.toString();
                        UpdateMessageJSON info = gson.fromJson(msg,
                                new TypeToken<UpdateMessageJSON>() {
                                }.getType());
                        UpdateManager updateManager = new UpdateManager(SplashActivity.this);
                        updateManager.showUpdateDialog(info);
                        return;
                    }
                }
            } catch (JSONException e) {
                // A malformed reply is reported but treated as checked, so start-up continues.
                Toast.makeText(SplashActivity.this, "JSON解析出错。", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            updateChecked = true;
            checkReady();

        }
    }
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
