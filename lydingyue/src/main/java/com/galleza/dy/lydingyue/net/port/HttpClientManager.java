/*
 * Contract: send a RequestEntity, report the outcome to a ResultCallback.
 */
package com.galleza.dy.lydingyue.net.port;

public interface HttpClientManager {
	
	public void http(RequestEntity params, ResultCallback callback);

}
