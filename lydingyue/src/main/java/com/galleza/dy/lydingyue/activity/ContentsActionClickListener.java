/*
 * Shows the share menu of ContentsActivity when its action button is tapped, but only while the
 * share button's state is true; otherwise the tap is ignored.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class ContentsActionClickListener implements View.OnClickListener {
	final ContentsActivity contentsActivity;

	ContentsActionClickListener(ContentsActivity contentsActivity) {
		this.contentsActivity = contentsActivity;
	}

	@Override
	public void onClick(View view) {
		if (contentsActivity.shareButton.getState()) {
			contentsActivity.showShareMenu();
		}
	}
}
