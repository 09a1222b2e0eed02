/*
 * Closes GuideActivity when the enter button is tapped; it has no other effect.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class GuideEnterClickListener implements View.OnClickListener {
	final GuideActivity guideActivity;

	GuideEnterClickListener(GuideActivity guideActivity) {
		this.guideActivity = guideActivity;
	}

	@Override
	public void onClick(View view) {
		guideActivity.finish();
	}
}
