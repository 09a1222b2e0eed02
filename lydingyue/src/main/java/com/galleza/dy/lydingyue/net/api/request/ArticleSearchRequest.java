/*
 * Builds the parameters for an article keyword search: the word, then page index and page size as
 * decimal strings, sent to resource/articlesearch. A null word is dropped by addParam.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class ArticleSearchRequest extends BaseRequest {
	
	Param2 keyword = new Param2("keyword");
	Param2 pageIndex = new Param2("pageIndex");
	Param2 pageSize = new Param2("pagesize");
	
	public ArticleSearchRequest(String word, int pageIndexInt, int pageSizeInt){
		super();
		addParam(keyword, word);
		addParam(pageIndex, String.valueOf(pageIndexInt));
		addParam(pageSize, String.valueOf(pageSizeInt));
	}
	
	@Override
	public String getApiPath() {
		return "resource/articlesearch?";
	}

}
