/*
 * Runnable that moves a banner's pager to its next page, wrapping back to the first page after the
 * last.
 */
package com.galleza.dy.lydingyue.view.xlist;

class BannerScrollTask implements Runnable {
	final BannerLinear banner;
	int version;

	BannerScrollTask(BannerLinear banner) {
		this.banner = banner;
		this.version = banner.scrollCount;
	}

	@Override
	public void run() {
		// 如果播放过程中手动触发滚动，则终止本次滚动
		if (version == banner.scrollCount && banner.views.length > 0) {
			// With 3 views and currentPosition 2, (2 + 1) % 3 gives 0, so the pager goes back to
			// the first view.
			banner.viewPager.setCurrentItem(
					(banner.currentPosition + 1) % banner.views.length);
		}
	}
};
