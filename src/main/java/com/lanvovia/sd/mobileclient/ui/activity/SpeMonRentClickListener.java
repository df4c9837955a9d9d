/*
 * Click listener that calls SpeMonRentActivity.loadRentList on every click, whatever view it is
 * attached to.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class SpeMonRentClickListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View view) {
		activity.loadRentList();
	}

	SpeMonRentClickListener(SpeMonRentActivity activity) {
		this.activity = activity;
	}

	final SpeMonRentActivity activity;
}
