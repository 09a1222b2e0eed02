/*
 * Submits the redemption code typed in ConvertActivity to its payment engine, once the user is
 * known to have an auth code.
 */
package com.galleza.dy.lydingyue.activity;

import android.text.TextUtils;
import android.view.View;

import com.galleza.dy.lydingyue.common.LoginManager;

class ConvertClickListener implements View.OnClickListener {
	final ConvertActivity convertActivity;

	ConvertClickListener(ConvertActivity convertActivity) {
		this.convertActivity = convertActivity;
	}

	@Override
	public void onClick(View view) {
		// Both flags must be true; busy is set to false before the request so repeated taps cannot
		// send the code twice, and this listener sets it back to true only on the no-login path.
		if (convertActivity.hasCode && convertActivity.busy) {
			convertActivity.busy = false;
			String username = LoginManager.getInstance().getUser()
					.getAuthCode();
			if (TextUtils.isEmpty(username)) {
				convertActivity.cratorLoginAlert();
				convertActivity.busy = true;
			} else {
				// The code is sent exactly as typed, without trimming; ConvertResponseHandler
				// receives the engine's reply.
				String code = convertActivity.codeEdit.getText().toString();

				convertActivity.payEngine.convert(code,
						convertActivity.new ConvertResponseHandler());
			}
		}
	}
}
