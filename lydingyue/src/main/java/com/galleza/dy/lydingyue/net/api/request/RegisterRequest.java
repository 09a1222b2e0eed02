/*
 * Builds the user/register call. Only loginname is passed straight through; every other field is
 * sent only when non-empty, so callers can supply any subset of them.
 */
package com.galleza.dy.lydingyue.net.api.request;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class RegisterRequest extends BaseRequest {
	
	Param2 loginName = new Param2("loginname");
	Param2 password = new Param2("password");
	Param2 inviteCode = new Param2("invitecode");
	Param2 mobile = new Param2("mobile");
	Param2 captcha = new Param2("captcha");
	Param2 email = new Param2("email");
	Param2 uuid = new Param2("uuid");
	
	public RegisterRequest(String loginNameStr, String passwordStr, String inviteCodeStr,
			String mobileStr, String captchaStr, String emailStr, String uuidStr){
		super();
		// A null login name is still dropped by addParam. An empty one is sent as "loginname="
		// but, having no value, is left out of the signature.
		addParam(loginName, loginNameStr);
		
		if(!TextUtils.isEmpty(passwordStr))
			addParam(password, passwordStr);
		
		if(!TextUtils.isEmpty(inviteCodeStr))
			addParam(inviteCode, inviteCodeStr);
		
		if(!TextUtils.isEmpty(mobileStr))
			addParam(mobile, mobileStr);
		
		if(!TextUtils.isEmpty(captchaStr))
			addParam(captcha, captchaStr);
		
		if(!TextUtils.isEmpty(emailStr))
			addParam(email, emailStr);
		
		if(!TextUtils.isEmpty(uuidStr))
			addParam(uuid, uuidStr);
	}

	@Override
	public String getApiPath() {
		return "user/register";
	}

}
