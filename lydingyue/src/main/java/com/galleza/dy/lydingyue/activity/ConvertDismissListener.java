/*
 * Dialog button handler for ConvertActivity that only dismisses the dialog; the activity stays
 * open and the stored reference is not used.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.DialogInterface;

class ConvertDismissListener implements DialogInterface.OnClickListener {
	final ConvertActivity convertActivity;

	ConvertDismissListener(ConvertActivity convertActivity) {
		this.convertActivity = convertActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
