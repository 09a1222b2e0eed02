/*
 * A RequestEntity whose deal hook hands headers and params to SignUtil, so every constructor path
 * ends with signed params and form headers.
 */
package com.galleza.dy.lydingyue.net.request2;

import com.galleza.dy.lydingyue.net.SignUtil;
import com.galleza.dy.lydingyue.net.request.Param2;
import com.galleza.dy.lydingyue.net.port.RequestEntity;

import java.util.Map;

public class EncodedRequestEntity extends RequestEntity {

	public EncodedRequestEntity(String url, Param2... params) {
		super(url, params);
	}

	public EncodedRequestEntity(String url, int method, Param2... params) {
		super(url, method, params);
	}

	public EncodedRequestEntity(String url, int method,
			Map<String, String> headers, Param2... params) {
		super(url, method, headers, params);
	}

	@Override
	public void deal() {

		// Runs inside the superclass constructor, after headers were copied into a non-null map.
		headers = SignUtil.withFormHeaders(headers);
		params = SignUtil.sign(params);
	}

}
