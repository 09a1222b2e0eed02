/*
 * Payment requests through async HTTP handlers: converting a code, fetching pay info, and creating
 * an order for a product code through createOrder or createWXOrder.
 */
package com.galleza.dy.lydingyue.engine;

import com.loopj.android.http.AsyncHttpResponseHandler;

public interface PayEngine {

	void convert(String code, AsyncHttpResponseHandler handler);

	void getPayInfo(AsyncHttpResponseHandler handler);

	void createOrder(AsyncHttpResponseHandler handler, String product_code);

	void createWXOrder(AsyncHttpResponseHandler handler, String product_code);
}
