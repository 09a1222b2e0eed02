/*
 * Builds a request that files an article into a folder. The article is named either by a single
 * lcarticleId or by a resourceid and titleid pair, and both forms carry the folder id and
 * authcode.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class FolderArticleRequest extends BaseRequest {
	
	private Param2 folderId = new Param2("folderid");
	private Param2 resourceId = new Param2("resourceid");
	private Param2 titleId = new Param2("titleid");
	private Param2 lcArticleId = new Param2("lcarticleId");
	private Param2 authCode = new Param2("authcode");
	
	/**
	 * Article-id form: resourceid and titleid stay out of the query and the signature.
	 */
	public FolderArticleRequest(String fId, String articleId, String token){
		super();
		addParam(folderId, fId);
		addParam(lcArticleId, articleId);
		addParam(authCode, token);
	}
	
	/**
	 * Resource form: lcarticleId stays out, and the four-String arity is what picks this
	 * constructor.
	 */
	public FolderArticleRequest(String fId, String resId, String tId, String token){
		super();
		addParam(folderId, fId);
		addParam(resourceId, resId);
		addParam(titleId, tId);
		addParam(authCode, token);
	}
	
	@Override
	public String getApiPath() {
		return "user/folderarticle";
	}

}
