/*
 * Closes HotSearchActivity without setting a result, so its caller receives the default canceled
 * result.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class HotSearchCloseClickListener implements View.OnClickListener {
	final HotSearchActivity hotSearchActivity;

	HotSearchCloseClickListener(HotSearchActivity hotSearchActivity) {
		this.hotSearchActivity = hotSearchActivity;
	}

	@Override
	public void onClick(View view) {
		hotSearchActivity.finish();
	}
}
