/*
 * Click listener for the first choose page; it holds its pager adapter, and onClick takes no
 * action.
 */
package com.galleza.dy.lydingyue.choose.a;

import android.view.View;

class ChooseOneClickListener implements View.OnClickListener {
	final ChooseFragmentPagerAdapter adapter;
	ChooseOneClickListener(ChooseFragmentPagerAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
	}
}
