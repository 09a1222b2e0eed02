/*
 * Builds a like or unlike call for one article, with the choice fixed at construction.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class LikeArticleRequest extends BaseRequest {
	
	private Param2 resourceId = new Param2("resourceid");
	private Param2 titleId = new Param2("titleid");
	private Param2 authCode = new Param2("authcode");
	
	private String apiPath;
	
	public LikeArticleRequest(boolean isLike, String resId, String tId, String token){
		super();
		// The flag picks the endpoint, not a parameter: true goes to user/likearticle and false to
		// user/unlikearticle, and both send the same three pairs.
		apiPath = isLike ? "user/likearticle" : "user/unlikearticle";
		addParam(resourceId, resId);
		addParam(titleId, tId);
		addParam(authCode, token);
	}

	@Override
	public String getApiPath() {
		return apiPath;
	}

}
