/*
 * Opens PointsRecordActivity from IntegralConvertActivity when the button is tapped, using a plain
 * intent with no extras.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;
import android.view.View;

class OpenPointsRecordClickListener implements View.OnClickListener {
	final IntegralConvertActivity integralConvertActivity;

	OpenPointsRecordClickListener(
			IntegralConvertActivity integralConvertActivity) {
		this.integralConvertActivity = integralConvertActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(integralConvertActivity,
				PointsRecordActivity.class);
		integralConvertActivity.startActivity(intent);
	}
}
