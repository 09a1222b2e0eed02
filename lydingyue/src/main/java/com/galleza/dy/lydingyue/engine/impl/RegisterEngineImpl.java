/*
 * Validates registration input and, when every check passes, sends a signed GET registration
 * request. Both public methods lead into the private register, which returns a user-facing message
 * for the first failed check, or null once the request has been sent. The server's reply goes only
 * to the caller's handler.
 */
package com.galleza.dy.lydingyue.engine.impl;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.engine.RegisterEngine;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.RegisterRequest;
import com.galleza.dy.lydingyue.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegisterEngineImpl implements RegisterEngine {
	
	private String loginname = "";
	private String password = "";
	private String mobile = "";
	private String captcha = "";
	private String email = "";
	
	@Override
	public String register(AsyncHttpResponseHandler responseHandlder, String userName,
			String pwd) {
		// Plain registration sends an empty event code, so no invite check applies.
		return register(responseHandlder, userName, pwd, "");
	}

	@Override
	public String registerWithInvite(AsyncHttpResponseHandler responseHandlder,
			String userName, String pwd, String eventCode) {
		// An invite code is mandatory on this path; the message is returned and nothing is sent.
		if (TextUtils.isEmpty(eventCode)) {
			return "请输入邀请码";
		}
		return register(responseHandlder, userName, pwd, eventCode);

	}

	private String register(AsyncHttpResponseHandler responseHandlder, String userName,
			String pwd, String eventCode) {
		if (TextUtils.isEmpty(userName)) {
			return "请输入用户名";
		}
		if (TextUtils.isEmpty(pwd)) {
			return "请输入密码";
		}
		// Both bounds are inclusive: 6 and 30 characters pass, while 5 or 31 return a message.
		if (userName.length() < 6 || userName.length() > 30) {
			return "请输入6到30位的用户名";
		}
		
		if (pwd.length() < 6 || pwd.length() > 30) {
			return "请输入6到30位的密码";
		}
		
		// These fields persist between calls, so they are cleared before exactly one of them is
		// filled from userName.
		mobile = "";
		email = "";
		loginname = "";
		if (AppUtils.isPhoneNumber(userName)) {
			mobile = userName;
		} else if (AppUtils.isEmailAddress(userName)) {
			try {
				email = URLEncoder.encode(userName, "UTF-8").toLowerCase();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			try {
				loginname = URLEncoder.encode(userName, "UTF-8").toLowerCase();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		try {
			pwd = URLEncoder.encode(pwd, "UTF-8").toLowerCase();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		RegisterRequest request = new RegisterRequest( loginname,pwd, eventCode, mobile, "", email, null);
		new SignedRequest(request).get(responseHandlder);
		// null tells the caller that validation passed and the request is on its way.
		return null;
	}
}
