/*
 * Callback for a picked date. DayClickListener passes the zero-based Calendar month and the day of
 * month.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.view.View;

public interface OnDateSelectedListener {
	void onDateSelected(View anchorView, int year, int month, int day);
}
