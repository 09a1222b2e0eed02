/*
 * A JsonResponseHandler with a timeout of 0 whose data, error and finish callbacks all do nothing.
 */
package com.galleza.dy.lydingyue.net.response;

import com.galleza.dy.lydingyue.modal.response.ResponCommentHeard;

import org.json.JSONObject;

public class EmptyResponseHandler extends JsonResponseHandler {

	public EmptyResponseHandler() {
		super(0);
	}

	@Override
	public void onData(ResponCommentHeard hear, JSONObject json) {
	}

	@Override
	public void onError(ResponCommentHeard heard) {

	}

	@Override
	public void onFinish() {

	}
}
