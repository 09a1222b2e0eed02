/*
 * Builds resource searches in two forms: a short one with just the keyword, and a filtered one
 * that adds category, type, date range and paging.
 */
package com.galleza.dy.lydingyue.net.api.request;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class SearchRequest extends BaseRequest {
	
	private Param2 authCode = new Param2("authcode");
	private Param2 keyword = new Param2("keyword");
	private Param2 categoryCode = new Param2("categorycode");
	private Param2 type = new Param2("type");
	private Param2 dateRange = new Param2("daterange");
	private Param2 pageIndex = new Param2("pageIndex");
	private Param2 pageSize = new Param2("pagesize");

	public SearchRequest(String authCodeStr, String keyWordStr){
		super();
		if(!TextUtils.isEmpty(authCodeStr)){
			addParam(authCode, authCodeStr);	
		}	
		addParam(keyword, keyWordStr);
	}
	
	public SearchRequest(String authCodeStr, String keyWordStr, String categoryCodeStr, 
			int typeInt, Integer dateRangeInt, Integer pageIndexInt, Integer pageSizeInt){
		super();
		if(!TextUtils.isEmpty(authCodeStr)){
			addParam(authCode, authCodeStr);	
		}	
		addParam(keyword, keyWordStr);
		// categorycode is checked for null only. An empty string goes into the query as
		// "categorycode=" yet is left out of the signature, which skips empty values.
		if(categoryCodeStr != null)
			addParam(categoryCode, categoryCodeStr);
		// Only 1 and 2 are sent. Any other typeInt, such as 0, leaves type out.
		if(typeInt == 1 || typeInt == 2)
			addParam(type, String.valueOf(typeInt));
		// The boxed filters are optional, and a null one leaves its pair out of both the query and
		// the signature.
		if(dateRangeInt != null)
			addParam(dateRange, String.valueOf(dateRangeInt));
		if(pageIndexInt != null)
			addParam(pageIndex, String.valueOf(pageIndexInt));
		if(pageSizeInt != null)
			addParam(pageSize, String.valueOf(pageSizeInt));
	}

	@Override
	public String getApiPath() {
		return "resource/search?";
	}

}
