/*
 * Closes GuideActivity when the skip button is tapped, the same as the enter button's listener.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class GuideSkipClickListener implements View.OnClickListener {
	final GuideActivity guideActivity;

	GuideSkipClickListener(GuideActivity guideActivity) {
		this.guideActivity = guideActivity;
	}

	@Override
	public void onClick(View view) {
		guideActivity.finish();
	}
}
