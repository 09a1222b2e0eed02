/*
 * Posts a signed request for one page of home magazines, sending the page index and page size as
 * strings with the current user's auth code, which is read from LoginManager on each call.
 */
package com.galleza.dy.lydingyue.engine.impl;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.RecTakeEngine;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.HomeMagazinesRequest;

public class RecTakeEngineImpl implements RecTakeEngine {
	@Override
	public void getRec(AsyncHttpResponseHandler responseHandlder, int pageIndex,
			int p_size) {
		HomeMagazinesRequest request = new HomeMagazinesRequest(String.valueOf(pageIndex), 
				String.valueOf(p_size),LoginManager.getInstance().getUser().getAuthCode());
		new SignedRequest(request).post(responseHandlder);
	}
}
