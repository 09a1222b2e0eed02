/*
 * Builds a paged, ordered listing of resources in a category for resource/listbycate. The two
 * constructors differ only in whether resourcetype is sent, and every parameter except orderby can
 * be left out. Parameters are added in declaration order, which fixes their order in both the
 * query string and the signed string.
 */
package com.galleza.dy.lydingyue.net.api.request;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class ListByCateRequest extends BaseRequest {
	
	private Param2 authCode = new Param2("authcode");
	private Param2 code = new Param2("code");
	private Param2 hasArticle = new Param2("hasarticle");
	private Param2 orderBy = new Param2("orderby");
	private Param2 resourceType = new Param2("resourcetype");
	/**
	 * These two names use camel case, pageIndex and pageSize, and go into the query exactly as
	 * written.
	 */
	private Param2 pageIndex = new Param2("pageIndex");
	private Param2 pageSize = new Param2("pageSize");

	/**
	 * Full form: resourceTypeInt is a primitive, so resourcetype is always sent, right after
	 * orderby.
	 */
	public ListByCateRequest(String authCodeStr, String codeStr, Integer hasArticleInt, 
			int orderByValue, int resourceTypeInt, Integer pageIndexInt, Integer pageSizeInt){
		super();
		// Each optional value is skipped when it is null, or empty for strings. For example, a
		// null page index and size give a query with no pageIndex or pageSize pair.
		if(!TextUtils.isEmpty(authCodeStr))
			addParam(authCode, authCodeStr);
		if(!TextUtils.isEmpty(codeStr))
			addParam(code, codeStr);
		if(hasArticleInt != null)
			addParam(hasArticle, String.valueOf(hasArticleInt));
		addParam(orderBy, String.valueOf(orderByValue));
		addParam(resourceType, String.valueOf(resourceTypeInt));
		if(pageIndexInt != null)
			addParam(pageIndex, String.valueOf(pageIndexInt));
		if(pageSizeInt != null)
			addParam(pageSize, String.valueOf(pageSizeInt));
				
	}
	
	/**
	 * Short form: the same rules apply, but resourcetype never appears.
	 */
	public ListByCateRequest(String authCodeStr, String codeStr, Integer hasArticleInt, 
			int orderByValue, Integer pageIndexInt, Integer pageSizeInt){
		super();
		if(!TextUtils.isEmpty(authCodeStr))
			addParam(authCode, authCodeStr);
		if(!TextUtils.isEmpty(codeStr))
			addParam(code, codeStr);
		if(hasArticleInt != null)
			addParam(hasArticle, String.valueOf(hasArticleInt));
		addParam(orderBy, String.valueOf(orderByValue));
		if(pageIndexInt != null)
			addParam(pageIndex, String.valueOf(pageIndexInt));
		if(pageSizeInt != null)
			addParam(pageSize, String.valueOf(pageSizeInt));
				
	}

	@Override
	public String getApiPath() {
		return "resource/listbycate?";
	}

}
