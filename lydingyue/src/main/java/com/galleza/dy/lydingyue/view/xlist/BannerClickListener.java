/*
 * Forwards a click on one banner item to the banner's item-click listener, passing the item index
 * fixed when the listener was built.
 */
package com.galleza.dy.lydingyue.view.xlist;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
	final BannerLinear banner;
	final int position;

	BannerClickListener(BannerLinear banner, int position) {
		this.banner = banner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		banner.clickListener.onItemClick(position);
	}
}
