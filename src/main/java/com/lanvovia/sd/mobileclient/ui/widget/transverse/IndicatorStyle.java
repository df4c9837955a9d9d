package com.lanvovia.sd.mobileclient.ui.widget.transverse;

/** A look of a SmartTabLayout: the colour of the current tab's title. */
public enum IndicatorStyle {
	INDICATOR_TRICK1(0xFF1C60BD);

	private final int selectedColor;

	IndicatorStyle(int selectedColor) {
		this.selectedColor = selectedColor;
	}

	public void apply(SmartTabLayout layout) {
		layout.selectedColor = selectedColor;
	}
}
