/*
 * Signs the current user in to the Easemob chat service and then opens chat through
 * OpenChatRunnable. The img_selected and message_to extras are stored in fields. If a session
 * already exists, a LoginCheckRunnable runs on a new thread; otherwise login2 logs in with the
 * user's Huanxin id. register creates the account on a background thread, and postLoginResult
 * hands OpenChatRunnable to the UI thread.
 */
package com.galleza.dy.lydingyue.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.common.LoginManager;

public class EasemobLoginActivity extends BaseActivity {

	/**
	 * One dialog shared by every path, created lazily and re-labelled for each step.
	 */
	ProgressDialog progressDialog;
	boolean loggingIn;
	int imageSelected = 0;
	int messageTo = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent it = getIntent();
		imageSelected = it.getIntExtra("img_selected", 0);
		messageTo = it.getIntExtra("message_to", 0);
		if (EMChat.getInstance().isLoggedIn()) {
			progressDialog = getProgressDialog();
			progressDialog.setMessage(getResources().getString(
					R.string.is_contact_customer));
			progressDialog.show();
			new Thread(new LoginCheckRunnable(this)).start();
		} else {
			login2();
		}
	}

	/**
	 * login2 and register use the same fixed password string, so changing one alone would stop a
	 * registered account from logging in.
	 */
	public void login2() {
		String id = LoginManager.getInstance().getUser().getHuanxinUserID();
		loggingIn = true;
		progressDialog = getProgressDialog();
		progressDialog.setMessage(getResources().getString(
				R.string.is_contact_customer));
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		EMChatManager.getInstance().login(id, "EASEMOB_PASSWORD_PLACEHOLDER",
				new AutoLoginCallback(this, id));
	}

	/**
	 * Does not call show, so the new message only appears if the dialog is already showing.
	 */
	final void register() {
		String id = LoginManager.getInstance().getUser().getHuanxinUserID();
		progressDialog = getProgressDialog();
		progressDialog.setMessage(getResources().getString(
				R.string.system_is_regist));
		runRegister(id, "EASEMOB_PASSWORD_PLACEHOLDER", new RegisterCallback(this, id));
	}

	private void runRegister(String name, String pwd, EMCallBack callback) {
		new Thread(new CreateAccountRunnable(this, name, pwd, callback))
				.start();
	}

	/**
	 * Outside touches cannot dismiss it, and a cancel by the back key reaches LoginCancelListener.
	 */
	private ProgressDialog getProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new LoginCancelListener(this));
		}
		return progressDialog;
	}

	/**
	 * Same flow as login2 but with caller-supplied credentials, which are handled by
	 * LoginCallback.
	 */
	public void loginWith(String username, String password) {
		loggingIn = true;
		progressDialog = getProgressDialog();
		progressDialog.setMessage(getResources().getString(
				R.string.is_contact_customer));

		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		EMChatManager.getInstance().login(username, password,
				new LoginCallback(this, username, password));
	}

	/**
	 * Lets callbacks on any thread run OpenChatRunnable on the UI thread.
	 */
	final void postLoginResult() {
		runOnUiThread(new OpenChatRunnable(this));
	}

}
