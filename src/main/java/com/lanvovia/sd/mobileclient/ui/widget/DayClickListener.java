/*
 * Handles a tap on one day cell of FlowDatePickerDialog by highlighting that cell, resetting the
 * other pickable cells, reporting the picked date to the dialog's listener and closing the dialog.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;

import java.util.Calendar;

class DayClickListener implements View.OnClickListener {
	final FlowDatePickerDialog dialog;

	DayClickListener(FlowDatePickerDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		String str = (String) view.getTag();
		// The tag holds the day number, so day 5 gives index 4. Cells enter selectableViews in day
		// order from day 1, so index j is day j + 1.
		int i = -1 + Integer.valueOf(str);
		((TextView) view).setBackgroundResource(R.drawable.calender_selected);
		((TextView) view).setTextColor(Color.WHITE);
		for (int j = 0; j < this.dialog.selectableViews.size(); j++) {
			if (j != i) {
				TextView otherDay = (TextView) this.dialog.selectableViews.get(j);
				otherDay.setTextColor(this.dialog.textColor);
				otherDay.setBackgroundColor(Color.WHITE);
			}
		}

		// Year and month come from the dialog's calendar, with the month zero-based as Calendar
		// returns it.
		int y = dialog.calendar.get(Calendar.YEAR);
		int m = dialog.calendar.get(Calendar.MONTH);
		int d = Integer.parseInt(str);

		OnDateSelectedListener listener = dialog.listener;
		listener.onDateSelected(dialog.anchorView, y, m, d);

		dialog.dismiss();
	}
}
