/*
 * Closes ConvertActivity when its close button is tapped, with no further state change.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class ConvertCloseClickListener implements View.OnClickListener {
	final ConvertActivity convertActivity;

	ConvertCloseClickListener(ConvertActivity convertActivity) {
		this.convertActivity = convertActivity;
	}

	@Override
	public void onClick(View view) {
		convertActivity.finish();
	}
}
