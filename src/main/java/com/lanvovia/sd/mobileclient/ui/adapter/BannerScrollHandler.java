/*
 * Drives banner auto-scroll. Each message moves the owner's pager one page forward, or to page 0
 * from the last page, and then schedules the next message 5 seconds later. This happens only while
 * the pager exists and autoScroll is true.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

class BannerScrollHandler extends Handler {
	final BannerPagerAdapter owner;

	BannerScrollHandler(BannerPagerAdapter adapter) {
		this.owner = adapter;
	}

	public void handleMessage(Message msg) {
		if ((this.owner.pager != null) && (this.owner.autoScroll)) {
			int currentItem = this.owner.pager.getCurrentItem();
			if (currentItem == this.owner.getCount() - 1)
				this.owner.pager.setCurrentItem(0);
			else {
				ViewPager pager = this.owner.pager;
				pager.setCurrentItem(currentItem + 1);
			}
			// Clears any other queued messages before rescheduling, so only one timer runs.
			this.owner.stopAutoScroll();
			this.owner.scrollHandler.sendEmptyMessageDelayed(1, 5000L);
		}
	}
}
