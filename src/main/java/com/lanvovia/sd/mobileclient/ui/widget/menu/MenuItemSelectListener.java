package com.lanvovia.sd.mobileclient.ui.widget.menu;

import android.view.View;

/** Told of a tap on an item of a CircleMenuLayout, or on its center. */
public interface MenuItemSelectListener {
	void itemClick(View view, int pos);

	void itemCenterClick(View view);
}
