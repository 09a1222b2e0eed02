/*
 * Builds the pay/getinfo query, which carries only the caller's authcode. A null code leaves just
 * the timestamp once the request is signed.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class PayInfoRequest extends BaseRequest {
	
	Param2 authCode = new Param2("authcode");
	
	public PayInfoRequest(String code){
		super();
		addParam(authCode, code);
	}

	@Override
	public String getApiPath() {
		return "pay/getinfo?";
	}

}
