/*
 * Dismiss listener for a ContentsActivity popup; onDismiss has an empty body, so closing the popup
 * changes no state.
 */
package com.galleza.dy.lydingyue.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final ContentsActivity contentsActivity;

	PopupDismissListener(ContentsActivity contentsActivity) {
		this.contentsActivity = contentsActivity;
	}

	@Override
	public void onDismiss() {

	}
}
