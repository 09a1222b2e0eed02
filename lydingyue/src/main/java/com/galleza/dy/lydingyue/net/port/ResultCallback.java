/*
 * Receives a request's string result, or the exception that replaced it.
 */
package com.galleza.dy.lydingyue.net.port;

public interface ResultCallback {

	public void done(String result, Exception e);
}
