/*
 * Requests fresh balance and data figures when the overlay's refresh icon is clicked.
 */
package com.lanvovia.sd.mobileclient.ui.desktop;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final OverlayView overlay;

	RefreshClickListener(OverlayView overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClick(View v) {
		overlay.requestData();
	}
}
