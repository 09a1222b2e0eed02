/*
 * Builds the call that removes one article, named by its resource and title ids, from
 * user/removefavarticle.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class RemoveFavArticleRequest extends BaseRequest {
	
	private Param2 resourceId = new Param2("resourceid");
	private Param2 titleId = new Param2("titleid");
	private Param2 authCode = new Param2("authcode");
	
	/**
	 * The token comes first in the argument list but authcode is added last, so it follows titleid
	 * in both the query and the signature.
	 */
	public RemoveFavArticleRequest(String token, String resId, String tId){
		super();
		addParam(resourceId, resId);
		addParam(titleId, tId);
		addParam(authCode, token);
	}

	@Override
	public String getApiPath() {
		return "user/removefavarticle";
	}

}
