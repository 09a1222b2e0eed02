/*
 * Collects a user name, password and invite code and submits a registration. The three watchers
 * receive this activity, and nameValid, passwordValid and inviteCodeValid are the shared state
 * that updateSubmitState checks. The button's click goes to RegisterSubmitListener.
 * RegisterResponseHandler restores the button label, then either stores the returned user and
 * opens TakeActivity or shows the server message. A Weibo SsoHandler is created as well, and
 * onActivityResult forwards results to it.
 */
package com.galleza.dy.lydingyue.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.AppConfig;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.LoginEngine;
import com.galleza.dy.lydingyue.modal.User;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.edit_text.EditTextWithClearBtn;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
	EditTextWithClearBtn userNameInput;
	EditTextWithClearBtn passwordInput;
	EditTextWithClearBtn inviteCodeInput;
	Button registerButton;
	/**
	 * Boxed Booleans that start false; updateSubmitState unboxes them, so none may be set to null.
	 */
	Boolean nameValid = false;
	Boolean passwordValid = false;
	Boolean inviteCodeValid = false;
	private ProgressDialog progressDialog;

	final LoginEngine loginEngine = ServiceLocator.get(LoginEngine.class);
	private SsoHandler ssoHandler;
	/**
	 * Captured once at construction; on success setUser is called on this same object that
	 * LoginManager returned.
	 */
	User currentUser = LoginManager.getInstance().getUser();
	private TextWatcher userNameWatcher = new UserNameWatcher(this);
	private TextWatcher passwordWatcher = new PasswordWatcher(this);
	private TextWatcher inviteCodeWatcher = new InviteCodeWatcher(this);
	int[] keyboardLocation;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.register(this);
        setContentView(R.layout.activity_register);
		registerButton = (Button)findViewById(R.id.register_button);
		registerButton.setTypeface(AppConfig.typeface);
		userNameInput = (EditTextWithClearBtn)findViewById(R.id.user_name);
		passwordInput = (EditTextWithClearBtn)findViewById(R.id.user_password);
		inviteCodeInput = (EditTextWithClearBtn)findViewById(R.id.invite_code);
		userNameInput.setTextChangeListener(userNameWatcher);
		passwordInput.setTextChangeListener(passwordWatcher);
		inviteCodeInput.setTextChangeListener(inviteCodeWatcher);
	    loginEngine.init(this);
		AuthInfo authInfo = new AuthInfo(RegisterActivity.this, "YOUR_WEIBO_APP_KEY",
				"http://dy.magazine.example", "");
		// The handler is bound to this activity, and its authorization result comes back through
		// onActivityResult below.
		ssoHandler = new SsoHandler(RegisterActivity.this, authInfo);

	    initViews();
		// The layout of root is watched, and the tag view is passed to KeyboardLayoutListener
		// along with it.
		observeLayoutChanges(findViewById(R.id.root), findViewById(R.id.tag));
    }

	private void initViews() {
		progressDialog = new ProgressDialog(this);
		registerButton.setOnClickListener(new RegisterSubmitListener(this));
    }

	/**
	 * 将微博授权结果交给 SsoHandler 处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The SDK can finish authorization only after it receives this result.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	/**
	 * Both callbacks reset the button text to R.string.register. Code "0000" copies the response
	 * into currentUser, shows a toast and starts TakeActivity without finishing this screen. Other
	 * codes show Msg, and an unparsable body is reported as a network error.
	 */
	class RegisterResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
							  byte[] responseBody) {
			registerButton.setText(R.string.register);
			DebugLog.debugLog("注册", "返回结果：" + new String(responseBody));
			try {
				JSONObject responseJson = new JSONObject(new String(responseBody));

				if (((String) responseJson.get("Code")).equals("0000")) {
					DebugLog.debugLog("注册", "注册成功");
					currentUser.setUser(responseJson);
					Toast.makeText(MyApp.getInstance(), "注册成功", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(RegisterActivity.this, TakeActivity.class);
					startActivity(intent);
				} else {
					String errorMessage = responseJson.getString("Msg");
					DebugLog.debugLog("用户名", errorMessage);
					Toast.makeText(MyApp.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
							  byte[] responseBody, Throwable error) {
			registerButton.setText(R.string.register);
			Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Example: nameValid and passwordValid true with inviteCodeValid false leaves the button
	 * unselected. Only the selected state changes; the click listener stays attached either way.
	 */
	final void updateSubmitState() {
		if (nameValid && passwordValid && inviteCodeValid) {
			registerButton.setSelected(true);
		} else {
			registerButton.setSelected(false);
		}
	}
	/**
	 * Every layout pass of rootLayout reaches KeyboardLayoutListener together with both views; the
	 * listener is not removed here.
	 */
	private void observeLayoutChanges(View rootLayout, View listView) {
		ViewTreeObserver treeObserver = rootLayout.getViewTreeObserver();
		treeObserver.addOnGlobalLayoutListener(new KeyboardLayoutListener(this, rootLayout, listView));
	}

}
