/*
 * Calls requestLayout on the held HorizontalListView each time it runs, so a layout request can be
 * passed to anything that runs a Runnable.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

class LayoutRequestRunnable implements Runnable {

	final HorizontalListView list;

	LayoutRequestRunnable(HorizontalListView horizontalListView) {
		this.list = horizontalListView;
	}

	public void run() {
		this.list.requestLayout();
	}
}
