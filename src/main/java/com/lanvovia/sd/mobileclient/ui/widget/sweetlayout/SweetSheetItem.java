/*
 * Holds the view ShareSheet attaches and detaches; setContentView must come before toggle.
 */
package com.lanvovia.sd.mobileclient.ui.widget.sweetlayout;

import android.view.View;

/** What a ShareSheet shows. */
public class SweetSheetItem {
	View contentView;

	public SweetSheetItem(SweetSheetStyle style) {
	}

	public void setContentView(View contentView) {
		this.contentView = contentView;
	}
}
