/*
 * Builds a paged request for hot search words, with an optional type filter.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class HotWordsRequest extends BaseRequest {
	
	private Param2 type = new Param2("type");
	private Param2 pageIndex = new Param2("pageindex");
	private Param2 pageSize = new Param2("pagesize");

	public HotWordsRequest(Integer typeInt, int pageIndexInt, int pageSizeInt){
		super();
		// typeInt is boxed so callers can pass null to leave type out; a value such as 3 is sent
		// as "type=3".
		if(typeInt != null)			
			addParam(type, String.valueOf(typeInt));
		addParam(pageIndex, String.valueOf(pageIndexInt));
		addParam(pageSize, String.valueOf(pageSizeInt));
	}
	
	@Override
	public String getApiPath() {
		return "resource/hotwords?";
	}

}
