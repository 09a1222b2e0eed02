/*
 * Handler that, on message code 1, moves the banner's pager to the next page and wraps to page 0
 * after the last; other codes are ignored.
 */
package com.galleza.dy.lydingyue.view.xlist;

import android.os.Handler;
import android.os.Message;

class BannerSwitchHandler extends Handler {
	final BannerLinear banner;

	BannerSwitchHandler(BannerLinear banner) {
		this.banner = banner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			banner.viewPager.setCurrentItem((banner.currentPosition + 1)
					% banner.views.length);
			break;
		default:
			break;
		}
	}
}
