/*
 * Builds signed home-screen requests with the current user's auth code and posts them, leaving
 * every response to the caller's handler. LoadHome and LoadMore send the same HomeRequest, except
 * that the first argument is fixed at "1" in LoadHome and taken from level in LoadMore.
 * LoadMoreArticle sends a HomeArticlesRequest for the given page.
 */
package com.galleza.dy.lydingyue.engine.impl;

import android.app.Activity;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.HomeEngine;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.HomeArticlesRequest;
import com.galleza.dy.lydingyue.net.api.request.HomeRequest;

public class HomeEngineImpl implements HomeEngine {

	private Activity activity;
	@Override
	public void init(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void LoadHome(AsyncHttpResponseHandler responseHandler) {
		HomeRequest homeRequest = new HomeRequest(LoginManager.getInstance()
				.getUser().getAuthCode(), "1", "6","10",0);
		SignedRequest signedRequest = new SignedRequest(homeRequest);
		signedRequest.post(responseHandler);
	}
	
	@Override
	public void LoadMore(AsyncHttpResponseHandler responseHandler,int level) {
		// For example, LoadMore(handler, 3) sends "3" where LoadHome sends "1". The arguments "6",
		// "10" and 0 match.
		HomeRequest homeRequest = new HomeRequest(LoginManager.getInstance()
				.getUser().getAuthCode(), String.valueOf(level), "6","10",0);
		SignedRequest signedRequest = new SignedRequest(homeRequest);
		signedRequest.post(responseHandler);
	}

	@Override
	public void LoadMoreArticle(AsyncHttpResponseHandler responseHandler, int page) {
		HomeArticlesRequest request = new HomeArticlesRequest(LoginManager.getInstance()
				.getUser().getAuthCode(), String.valueOf(page), "10");
		new SignedRequest(request).post(responseHandler);
	}

}
