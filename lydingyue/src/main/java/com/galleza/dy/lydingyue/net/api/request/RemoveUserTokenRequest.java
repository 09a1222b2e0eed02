/*
 * Sends the auth code together with this device's push registration id to user/RecmoveUserToken.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;
import com.galleza.dy.lydingyue.util.MyApp;
import com.umeng.message.UmengRegistrar;

public class RemoveUserTokenRequest extends BaseRequest {
	
	private Param2 authCode = new Param2("authcode");
	private Param2 deviceToken = new Param2("deviceToken");
	
	
	
	public RemoveUserTokenRequest( String token){
		super();
		
		addParam(authCode, token);
		
		// Uses the same registrar lookup as LoginRequest; a null id omits deviceToken.
		String registrationID = UmengRegistrar.getRegistrationId(MyApp.getInstance());
		addParam(deviceToken, registrationID);
	}

	@Override
	public String getApiPath() {
		return "user/RecmoveUserToken";
	}

}
