/*
 * Closes GuideActivity and then, if AppState holds a login activity, calls its onGuideFinished;
 * when that reference is null only the guide closes.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

import com.galleza.dy.lydingyue.AppState;

class GuideEnterWithCallbackListener implements View.OnClickListener {
	final GuideActivity guideActivity;

	GuideEnterWithCallbackListener(GuideActivity guideActivity) {
		this.guideActivity = guideActivity;
	}

	@Override
	public void onClick(View view) {
		guideActivity.finish();
		if (AppState.loginActivity != null)
			AppState.loginActivity.onGuideFinished();
	}
}
