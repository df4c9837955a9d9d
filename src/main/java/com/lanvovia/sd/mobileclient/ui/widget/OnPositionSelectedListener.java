/*
 * Callback that receives a single int position.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

public interface OnPositionSelectedListener {
	void onPositionSelected(int position);
}
