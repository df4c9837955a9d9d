/*
 * Collapses the overlay back to its small form; a short tap handled in OverlayView.onTouchEvent
 * expands it again.
 */
package com.lanvovia.sd.mobileclient.ui.desktop;

import android.view.View;

class HideClickListener implements View.OnClickListener {
	final OverlayView overlay;

	HideClickListener(OverlayView overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClick(View v) {
		overlay.smallLayout.setVisibility(View.VISIBLE);
		overlay.bigLayout.setVisibility(View.GONE);
		overlay.refreshView.setVisibility(View.GONE);
	}
}
