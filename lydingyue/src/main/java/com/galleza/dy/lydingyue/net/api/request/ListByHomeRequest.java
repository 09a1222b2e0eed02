/*
 * Builds a paged listing for one home group under resource/listbyhome. groupid and pageindex are
 * required ints; authcode and pagesize are optional.
 */
package com.galleza.dy.lydingyue.net.api.request;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class ListByHomeRequest extends BaseRequest {
	
	private Param2 authCode = new Param2("authcode");
	private Param2 groupId = new Param2("groupid");
	private Param2 pageIndex = new Param2("pageindex");
	private Param2 pageSize = new Param2("pagesize");

	public ListByHomeRequest(String authCodeStr, int groupIdInt, int pageIndexInt, 
			Integer pageSizeInt){
		super();
		// An anonymous caller passes null or an empty string, and authcode is then omitted.
		if(!TextUtils.isEmpty(authCodeStr))
			addParam(authCode, authCodeStr);
		addParam(groupId, String.valueOf(groupIdInt));
		addParam(pageIndex, String.valueOf(pageIndexInt));
		// A null page size leaves pagesize out of both the query and the signature.
		if(pageSizeInt != null)
			addParam(pageSize, String.valueOf(pageSizeInt));
	}

	@Override
	public String getApiPath() {
		return "resource/listbyhome?";
	}

}
