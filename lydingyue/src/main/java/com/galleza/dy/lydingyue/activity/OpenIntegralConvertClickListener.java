/*
 * Opens IntegralConvertActivity from IntegralTaskActivity when the button is tapped; the plain
 * intent carries no extras.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;
import android.view.View;

class OpenIntegralConvertClickListener implements View.OnClickListener {
	final IntegralTaskActivity integralTaskActivity;

	OpenIntegralConvertClickListener(
			IntegralTaskActivity integralTaskActivity) {
		this.integralTaskActivity = integralTaskActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(integralTaskActivity,
				IntegralConvertActivity.class);
		integralTaskActivity.startActivity(intent);
	}
}
