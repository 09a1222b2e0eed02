/*
 * Contract for user login: password login, QQ and Weibo logins shown with a progress dialog, auto
 * login, setting the token, logout and fetching user info. responseToUser turns a raw response
 * string into a boolean result.
 */
package com.galleza.dy.lydingyue.engine;

import android.app.Activity;
import android.app.ProgressDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.activity.LoginActivity;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.umeng.socialize.UMAuthListener;

public interface LoginEngine {

	void login(String username, String password);
	boolean responseToUser(String stringresponse);
	void setTokenLogout();
	boolean logout();
	void getUserInfo(AsyncHttpResponseHandler handler);
	void setToken(String token);
	void qqLogin(ProgressDialog progressDialog);
	void  init(Activity context);



	void initLogin(LoginActivity loginActivity);


	void weiboLogin(SsoHandler ssohandler, ProgressDialog progressDialog);

	/**
	 * Returns a Umeng UMAuthListener built for the given Activity.
	 */
	UMAuthListener getUMAuthListener(final Activity loginActivity);

	public void autoLogin();

}
