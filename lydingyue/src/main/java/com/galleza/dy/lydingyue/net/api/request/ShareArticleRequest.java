/*
 * Builds the share call for one article, named either by lcarticleId or by resourceid plus
 * titleid, with optional share text.
 */
package com.galleza.dy.lydingyue.net.api.request;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class ShareArticleRequest extends BaseRequest{
	
	private Param2 content = new Param2("content");
	private Param2 resourceId = new Param2("resourceid");
	private Param2 titleId = new Param2("titleid");
	private Param2 lcArticleId = new Param2("lcarticleId");
	private Param2 authCode = new Param2("authcode");
	
	public ShareArticleRequest(String cont, String articleId, String token){
		super();
		// Null or empty text omits content, so a share can go out with no message.
		if(!TextUtils.isEmpty(cont))
			addParam(content, cont);
		addParam(lcArticleId, articleId);
		addParam(authCode, token);
	}
	
	/**
	 * Resource form: it differs from the three-String constructor only in arity, so the argument
	 * count picks how the article is named.
	 */
	public ShareArticleRequest(String cont, String resId, String tId, String token){
		super();
		if(!TextUtils.isEmpty(cont))
			addParam(content, cont);
		addParam(resourceId, resId);
		addParam(titleId, tId);
		addParam(authCode, token);
	}
	
	@Override
	public String getApiPath() {
		return "user/sharearticle";
	}

}
