/*
 * Tells the user why a chat account registration failed, then closes the login activity.
 */
package com.galleza.dy.lydingyue.activity;

import android.widget.Toast;

class RegisterErrorRunnable implements Runnable {
	final RegisterCallback callback;
	final int code;
	final String message;

	RegisterErrorRunnable(RegisterCallback callback, int code, String message) {
		this.callback = callback;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		if (!callback.loginActivity.isFinishing())
			callback.loginActivity.progressDialog.dismiss();
		// Four known codes each get a fixed message: -1001 network unavailable, -1015 user already
		// exists, -1021 no open registration permission, -1025 illegal username. Any other code
		// shows 注册失败： followed by the server message, so code -1 with "timeout" shows
		// 注册失败：timeout. The toasts use the application context because the activity finishes right
		// after.
		if (code == -1001) {
			Toast.makeText(
					callback.loginActivity.getApplicationContext(), "网络不可用",
					Toast.LENGTH_SHORT).show();
		} else if (code == -1015) {
			Toast.makeText(
					callback.loginActivity.getApplicationContext(), "用户已存在",
					Toast.LENGTH_SHORT).show();
		} else if (code == -1021) {
			Toast.makeText(
					callback.loginActivity.getApplicationContext(), "无开放注册权限",
					Toast.LENGTH_SHORT).show();
		} else if (code == -1025) {
			Toast.makeText(
					callback.loginActivity.getApplicationContext(), "用户名非法",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					callback.loginActivity.getApplicationContext(), "注册失败："
							+ message, Toast.LENGTH_SHORT).show();
		}
		callback.loginActivity.finish();
	}
}
