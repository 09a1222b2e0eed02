/*
 * Leaves the login screen for ChatActivity, forwarding the activity's imageSelected and messageTo
 * values as extras, then closes the login screen.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;

class OpenChatRunnable implements Runnable {
	final EasemobLoginActivity loginActivity;

	OpenChatRunnable(EasemobLoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void run() {
		// Only the dialog dismissal depends on isFinishing; the chat screen is started in either
		// case.
		if (!loginActivity.isFinishing())
			loginActivity.progressDialog.dismiss();
		// 进入聊天页面
		loginActivity.startActivity(new Intent(loginActivity,
				ChatActivity.class).putExtra("img_selected",
				loginActivity.imageSelected).putExtra("message_to",
				loginActivity.messageTo));
		loginActivity.finish();
	}
}
