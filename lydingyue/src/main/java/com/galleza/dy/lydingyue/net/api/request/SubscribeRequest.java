/*
 * Builds the user/subscribe call for one resource. authcode is added before resourceid, which sets
 * their order in both the query and the signed string.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class SubscribeRequest extends BaseRequest{
	
	Param2 authCode = new Param2("authcode");
	Param2 resourceId = new Param2("resourceid");

	public SubscribeRequest(String code, String id){
		super();
		addParam(authCode, code);
		addParam(resourceId, id);
	}
	
	@Override
	public String getApiPath() {
		return "user/subscribe";
	}

}
