/*
 * Builds a paged listing of one resource's contents under resource/list.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class ResourceListRequest extends BaseRequest {
	
	private Param2 resourceId = new Param2("resourceid");
	private Param2 pageIndex = new Param2("pageindex");
	private Param2 pageSize = new Param2("pagesize");
	private Param2 authCode = new Param2("authcode");
	
	public ResourceListRequest(String resId, String iIndex, String iSize, String token){
		super();
		addParam(resourceId, resId);
		addParam(pageIndex, iIndex);
		addParam(pageSize, iSize);
		
		// Whether authcode is sent depends on the global login state from BaseRequest, not on the
		// token argument. A token passed while logged out is dropped, and a null token while
		// logged in is skipped by addParam.
		if(isLoggedIn())
			addParam(authCode, token);
	}

	@Override
	public String getApiPath() {
		return "resource/list?";
	}
}
