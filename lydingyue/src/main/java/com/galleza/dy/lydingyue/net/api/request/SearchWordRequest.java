/*
 * Builds the single-keyword request for resource/SearchWord. A null word leaves only the timestamp
 * and sign once the request is wrapped in SignedRequest.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class SearchWordRequest extends BaseRequest{

	Param2 keyword = new Param2("keyword");
	
	public SearchWordRequest(String word){
		super();
		addParam(keyword, word);
	}
	
	@Override
	public String getApiPath() {
		return "resource/SearchWord?";
	}

}
