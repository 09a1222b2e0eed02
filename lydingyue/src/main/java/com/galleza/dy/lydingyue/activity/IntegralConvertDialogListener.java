/*
 * Dialog button handler that closes the dialog and opens ConvertActivity with the activity's
 * cardNo passed along.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.DialogInterface;
import android.content.Intent;

class IntegralConvertDialogListener implements DialogInterface.OnClickListener {
	final IntegralConvertActivity integralConvertActivity;

	IntegralConvertDialogListener(
			IntegralConvertActivity integralConvertActivity) {
		this.integralConvertActivity = integralConvertActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(integralConvertActivity,
				ConvertActivity.class);
		// cardNo is read when the button is tapped, so it must already hold the card number by
		// then; it travels under the "code" extra.
		intent.putExtra("code", integralConvertActivity.cardNo);
		integralConvertActivity.startActivity(intent);
	}
}
