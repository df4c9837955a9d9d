package com.lanvovia.sd.mobileclient.ui.widget.menu;

import android.view.View;

/** Passes a tap on the item at pos of a CircleMenuLayout to its listener. */
class ItemClickListener implements View.OnClickListener {
	private final CircleMenuLayout layout;
	private final int pos;

	ItemClickListener(CircleMenuLayout layout, int pos) {
		this.layout = layout;
		this.pos = pos;
	}

	@Override
	public void onClick(View v) {
		if (layout.itemClickListener != null) {
			layout.itemClickListener.itemClick(v, pos);
		}
	}
}
