/*
 * Registers a user by name and password, optionally with an invite value, and returns a String.
 */
package com.galleza.dy.lydingyue.engine;

import com.loopj.android.http.AsyncHttpResponseHandler;

public interface RegisterEngine {

	String register(AsyncHttpResponseHandler hadler, String username, String psw);
	String registerWithInvite(AsyncHttpResponseHandler hadler, String username, String psw, String invite);
}
