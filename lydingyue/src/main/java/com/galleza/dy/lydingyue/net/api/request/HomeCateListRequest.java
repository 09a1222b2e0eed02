/*
 * Builds a paged request for the home category list under resource/homecatelist.
 */
package com.galleza.dy.lydingyue.net.api.request;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class HomeCateListRequest extends BaseRequest {
	
	private Param2 pageIndex = new Param2("pageindex");
	private Param2 pageSize = new Param2("pagesize");
	private Param2 itemCount = new Param2("itemcount");
	private Param2 hasArticle = new Param2("hasarticle");
	
	public HomeCateListRequest(String pageIndexStr, String pageSizeStr, String itemCountStr){
		super();
		addParam(pageIndex, pageIndexStr);
		addParam(pageSize, pageSizeStr);
		
		// itemcount is sent only when it is given and non-empty. A null page index or size is
		// dropped by addParam, while an empty one still reaches the query.
		if(!TextUtils.isEmpty(itemCountStr)){
			addParam(itemCount, itemCountStr);
		}
	}

	@Override
	public String getApiPath() {

		return "resource/homecatelist?";
	}

}
