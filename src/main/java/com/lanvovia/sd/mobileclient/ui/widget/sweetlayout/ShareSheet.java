/*
 * toggle treats the content view having a parent as shown: it then removes it, and otherwise adds
 * it full width, at content height, at the parent's bottom. setDelegate, with a content view set,
 * must come before toggle.
 */
package com.lanvovia.sd.mobileclient.ui.widget.sweetlayout;

import android.widget.RelativeLayout;

/** A sheet at the bottom of a layout, shown and hidden in turn by toggle. */
public class ShareSheet {
	private final RelativeLayout parent;
	private SweetSheetItem delegate;

	public ShareSheet(RelativeLayout parent) {
		this.parent = parent;
	}

	public void setDelegate(SweetSheetItem delegate) {
		this.delegate = delegate;
	}

	public void toggle() {
		if (delegate.contentView.getParent() != null) {
			parent.removeView(delegate.contentView);
		} else {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			parent.addView(delegate.contentView, params);
		}
	}
}
