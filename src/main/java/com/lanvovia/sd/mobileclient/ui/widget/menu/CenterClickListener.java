package com.lanvovia.sd.mobileclient.ui.widget.menu;

import android.view.View;

/** Passes a tap on the center of a CircleMenuLayout to its listener. */
class CenterClickListener implements View.OnClickListener {
	private final CircleMenuLayout layout;

	CenterClickListener(CircleMenuLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (layout.itemClickListener != null) {
			layout.itemClickListener.itemCenterClick(v);
		}
	}
}
