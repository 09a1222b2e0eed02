/*
 * Builds the user/SetToken call, which pairs a token with the user's authcode.
 */
package com.galleza.dy.lydingyue.net.api.request;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class SetTokenRequest extends BaseRequest {
	
	private Param2 token = new Param2("token");
	private Param2 authCode = new Param2("authcode");
	
	public SetTokenRequest(String tokenStr, String authCodeStr){
		super();
		// An empty or null token is omitted, while authcode is added unless it is null.
		if(!TextUtils.isEmpty(tokenStr))
			addParam(token, tokenStr);
		addParam(authCode, authCodeStr);
	}

	@Override
	public String getApiPath() {
		return "user/SetToken";
	}

}
