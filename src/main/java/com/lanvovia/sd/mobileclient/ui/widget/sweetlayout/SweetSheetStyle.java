package com.lanvovia.sd.mobileclient.ui.widget.sweetlayout;

/** The look of a sheet. */
public enum SweetSheetStyle {
	DEFAULT
}
