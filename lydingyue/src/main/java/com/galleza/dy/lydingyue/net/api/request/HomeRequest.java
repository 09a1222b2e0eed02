/*
 * Builds the paged home-screen request, with an authcode only for callers that have one.
 */
package com.galleza.dy.lydingyue.net.api.request;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class HomeRequest extends BaseRequest{

	private Param2 pageIndex = new Param2("pageindex");
	private Param2 pageSize = new Param2("pagesize");
	private Param2 itemCount = new Param2("itemcount");
	private Param2 authCode = new Param2("authcode");
	private Param2 hasArticle = new Param2("hasarticle");	
	
	public HomeRequest(String authCodeStr, String pageIndexStr, String pageSizeStr, String itemCountStr, int hasArticleValue){
		super();
		
		// A null or empty auth code leaves authcode out entirely, so anonymous calls carry no such
		// pair.
		if(!TextUtils.isEmpty(authCodeStr))
			addParam(authCode, authCodeStr);
		addParam(pageIndex, pageIndexStr);
		addParam(pageSize, pageSizeStr);
		addParam(itemCount, itemCountStr);
		// hasArticleValue is an int, so hasarticle is always sent; for example, 0 becomes
		// "hasarticle=0".
		addParam(hasArticle, String.valueOf(hasArticleValue));
	}
	
	@Override
	public String getApiPath() {
		return "home?";
	}

}
