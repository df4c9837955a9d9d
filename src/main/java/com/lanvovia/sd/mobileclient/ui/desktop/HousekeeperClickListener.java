/*
 * Opens HousekeeperActivity when the overlay's progress circle is clicked.
 */
package com.lanvovia.sd.mobileclient.ui.desktop;

import android.content.Intent;
import android.view.View;

import com.lanvovia.sd.mobileclient.ui.activity.HousekeeperActivity;

class HousekeeperClickListener implements View.OnClickListener {
	final OverlayView overlay;

	HousekeeperClickListener(OverlayView overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(overlay.context, HousekeeperActivity.class);
		// The overlay is built with SurfDeskTopService as its context, not an activity, so
		// starting an activity from here needs a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		overlay.context.startActivity(intent);
	}
}
