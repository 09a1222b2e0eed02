/*
 * Dialog handler for IntegralConvertActivity that only dismisses the dialog; it changes neither
 * idle nor any other activity state.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.DialogInterface;

class IntegralDismissListener implements DialogInterface.OnClickListener {
	final IntegralConvertActivity integralConvertActivity;

	IntegralDismissListener(IntegralConvertActivity integralConvertActivity) {
		this.integralConvertActivity = integralConvertActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
