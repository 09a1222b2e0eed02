/*
 * Builds the login call from a name, a password and the device's push registration id.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;
import com.galleza.dy.lydingyue.util.MyApp;
import com.umeng.message.UmengRegistrar;

public class LoginRequest extends BaseRequest {
	
	private Param2 loginName = new Param2("loginname");
	private Param2 password = new Param2("password");
	private Param2 deviceToken = new Param2("deviceToken");
	
	public LoginRequest(String nameStr, String pwdStr){
		super();
		addParam(this.loginName, nameStr);
		addParam(this.password, pwdStr);
		// The id comes from the Umeng registrar, using the app instance. If it returns null,
		// addParam drops deviceToken and the login goes out without it.
		String registrationID = UmengRegistrar.getRegistrationId(MyApp.getInstance());
		addParam(this.deviceToken, registrationID);
	}

	@Override
	public String getApiPath() {
		return "user/login?";
	}

}
