/*
 * Runs refreshVisibility, then reposts itself after one second, giving a polling loop on
 * mainHandler.
 */
package com.lanvovia.sd.mobileclient.ui.desktop;

class RefreshTask implements Runnable {
	final OverlayView overlay;

	RefreshTask(OverlayView overlay) {
		this.overlay = overlay;
	}

	@Override
	public void run() {
		overlay.refreshVisibility();
		overlay.mainHandler.postDelayed(overlay.refreshTask, 1000);
	}
}
