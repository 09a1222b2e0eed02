/*
 * Sends signed payment requests: creating an order, creating an order with the device's local IP
 * attached, fetching pay info and redeeming a card code. The user is read once from LoginManager
 * in the constructor and its auth code is used by every call, so an instance keeps the user who
 * was logged in when it was built.
 */
package com.galleza.dy.lydingyue.engine.impl;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.PayEngine;
import com.galleza.dy.lydingyue.modal.User;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.CreateOrderRequest;
import com.galleza.dy.lydingyue.net.api.request.PayInfoRequest;
import com.galleza.dy.lydingyue.net.api.request.PayVerifyRequest;
import com.galleza.dy.lydingyue.net.api.request.WxCreateOrderRequest;
import com.galleza.dy.lydingyue.util.AppUtils;

public class PayEngineImpl implements PayEngine {
	User user;
	public PayEngineImpl() {
		user = LoginManager.getInstance().getUser();
	}
	@Override
	public void createOrder(AsyncHttpResponseHandler responseHandler,
			String orderInfo) {
		CreateOrderRequest request = new CreateOrderRequest(orderInfo, user.getAuthCode());
		// Order creation goes out as GET, while getPayInfo below uses POST.
		new SignedRequest(request).get(responseHandler);
	}
	
	@Override
	public void createWXOrder(AsyncHttpResponseHandler responseHandler,
			String orderInfo) {
		// Unlike createOrder, this request also carries the local IP address reported by AppUtils.
		WxCreateOrderRequest request = new WxCreateOrderRequest(orderInfo, user.getAuthCode(),AppUtils.getLocalIpAddress());
		new SignedRequest(request).get(responseHandler);
	}

	@Override
	public void getPayInfo(AsyncHttpResponseHandler responseHandler) {
		PayInfoRequest request = new PayInfoRequest(user.getAuthCode());
		new SignedRequest(request).post(responseHandler);
	}
	@Override
	public void convert(String convertCardCode,
			AsyncHttpResponseHandler responseHandler) {
		PayVerifyRequest request = new PayVerifyRequest("2",convertCardCode, user.getAuthCode());
		new SignedRequest(request).get(responseHandler);
	}

}
