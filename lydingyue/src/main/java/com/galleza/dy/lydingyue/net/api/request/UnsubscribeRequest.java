/*
 * Builds the user/unsubscribe call for one resource. Here resourceid comes before authcode, and
 * the signature follows this order.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class UnsubscribeRequest extends BaseRequest {
	
	Param2 resourceId = new Param2("resourceid");
	Param2 authCode = new Param2("authcode");

	public UnsubscribeRequest(String resId, String token){
		super();
		addParam(resourceId, resId);
		addParam(authCode, token);
	}
	
	@Override
	public String getApiPath() {
		return "user/unsubscribe";
	}

}
