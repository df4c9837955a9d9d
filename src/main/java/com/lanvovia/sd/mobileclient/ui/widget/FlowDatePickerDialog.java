/*
 * Shows a grid of day cells for one month in a dialog and lets the user pick a day no later than
 * today. The constructor inflates the layout and calls bindViews, which wires the close, previous
 * and next buttons and builds the first label and grid from calendar, starting at the current
 * moment. Previous and next move calendar by one month, then call updateDateLabel and rebuildDays.
 * Tapping a pickable cell hands off to DayClickListener, which reads calendar, selectableViews,
 * textColor, listener and anchorView from this dialog.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class FlowDatePickerDialog extends AlertDialog implements View.OnClickListener {
	final OnDateSelectedListener listener;
	final Calendar calendar;
	private LinearLayout closeButton;
	private LinearLayout previousButton;
	private LinearLayout nextButton;
	private TextView currentDateView;
	private TableLayout daysTable;
	/**
	 * Pickable day cells in day order from day 1, rebuilt with the grid. DayClickListener relies
	 * on index j being day j + 1.
	 */
	ArrayList selectableViews;
	/**
	 * Default day text colour, which DayClickListener restores on the cells that were not picked.
	 */
	int textColor;
	/**
	 * Handed back unchanged as the first argument of onDateSelected.
	 */
	View anchorView;

	/**
	 * Delegates with theme 0, which AlertDialog resolves to its default theme.
	 */
	public FlowDatePickerDialog(Context context,
			OnDateSelectedListener listener, View anchorView,
			int year, int monthOfYear, int dayOfMonth) {
		this(context, 0, listener, anchorView, year, monthOfYear, dayOfMonth);
	}
	/**
	 * The fields that rebuildDays and DayClickListener read, such as selectableViews, textColor
	 * and anchorView, are set before bindViews builds the grid.
	 */
	public FlowDatePickerDialog(Context context,
			int theme,
			 OnDateSelectedListener listener, View anchorView,
			int year, int monthOfYear, int dayOfMonth) {
		super(context, theme);
		this.selectableViews = new ArrayList();
		this.listener = listener;
		this.calendar = Calendar.getInstance();
		Context dialogContext = getContext();
		this.anchorView = anchorView;
		LayoutInflater inflater = (LayoutInflater) dialogContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.date_picker, null);
		this.textColor = getContext().getResources().getColor(R.color.calender_text_color);
		setView(contentView);
		bindViews(contentView);
	}

	private void updateDateLabel() {
		// MONTH is zero-based, so MONTH 0 shows as ".1" in the label.
		int year = this.calendar.get(Calendar.YEAR);
		int month = this.calendar.get(Calendar.MONTH) + 1;
		StringBuilder sb = new StringBuilder();
		sb.append(year)
		  .append(".")
		  .append(month);
		this.currentDateView.setText(sb.toString());
	}

	/**
	 * Replaces the whole grid and selectableViews from calendar's month: four rows for days 1 to
	 * 28, then one row for days 29 to 35. Day 1 always sits in the first cell, so the columns do
	 * not follow weekdays. A single new DayClickListener is shared by every pickable cell of this
	 * build.
	 */
	private void rebuildDays() {
		Calendar now = Calendar.getInstance();
		int currentYear = now.get(Calendar.YEAR);
		int currentMonth = now.get(Calendar.MONTH);
		int currentDay = now.get(Calendar.DAY_OF_MONTH);

		int settedYear = this.calendar.get(Calendar.YEAR);
		int settedMonth = this.calendar.get(Calendar.MONTH);
		int settedDay = this.calendar.get(Calendar.DAY_OF_MONTH);

		LogUtils.d("FlowDatePickerDialog", "currentMonth = " + currentMonth);
		LogUtils.d("FlowDatePickerDialog", "settedMonth = " + settedMonth);
		LogUtils.d("FlowDatePickerDialog", "currentDay = " + currentDay);
		LogUtils.d("FlowDatePickerDialog", "settedDay = " + settedDay);

		this.daysTable.removeAllViews();
		this.selectableViews.clear();
		TextView dayView;
		int actualMaximum = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		View.OnClickListener dayClickListener = new DayClickListener(this);
		for (int j = 0; j < 4; j++) {
			TableRow tableRow = new TableRow(getContext());
			// Width 1 with weight 1 spreads the seven cells evenly.
			TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(1, 70);
			layoutParams.weight = 1.0F;
			layoutParams.gravity = Gravity.CENTER;
			for (int k = 0; k < 7; k++) {
				int num = j * 7 + k + 1;
				dayView = new TextView(getContext());
				dayView.setText(String.valueOf(num));
				dayView.setTextSize(18F);
				dayView.setGravity(Gravity.CENTER);
				dayView.setTextColor(textColor);
				// only days up to today can be picked
				if ((settedYear < currentYear) || (settedYear == currentYear)
						&& ((settedMonth < currentMonth) || ((settedMonth == currentMonth) && (num <= currentDay)))) {
					// Reached when the year is earlier than today's, or the year is the same and
					// either the month is earlier or the month is the same with a day no later
					// than today, since && binds tighter than ||. In a later year, no cell reaches
					// this point.
					dayView.setOnClickListener(dayClickListener);
					this.selectableViews.add(dayView);
				}
				dayView.setTag(String.valueOf(num));
				tableRow.addView(dayView, layoutParams);
				// Today's cell gets white text and the selected background.
				if ((currentYear == settedYear) && (currentMonth == settedMonth) && (currentDay == num)) {
					dayView.setTextColor(Color.WHITE);
					dayView.setBackgroundResource(R.drawable.calender_selected);
				}
			}
			this.daysTable.addView(tableRow);
		}
		// days after the 28th; cells beyond the month's last day stay invisible
		int extra = actualMaximum - 28;
		TableRow tableRow = new TableRow(getContext());
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(1, 70);
		layoutParams.weight = 1.0F;
		layoutParams.gravity = Gravity.CENTER;
		for (int m = 0; m < 7; m++) {
			// num is zero-based here, so the cell shows and is tagged num + 1, days 29 to 35.
			int num = m + 28;
			dayView = new TextView(getContext());
			dayView.setText(String.valueOf(num + 1));
			dayView.setTextSize(18F);
			dayView.setGravity(Gravity.CENTER);
			dayView.setTextColor(textColor);
			if ((settedYear < currentYear) || (settedYear == currentYear)
					&& ((settedMonth < currentMonth) || (settedMonth == currentMonth) && (num + 1 <= currentDay))) {
				dayView.setOnClickListener(dayClickListener);
				// Past months also add cells beyond their last day here. This keeps every index
				// matched to day index + 1.
				this.selectableViews.add(dayView);
			}
			dayView.setTag(String.valueOf(num + 1));
			tableRow.addView(dayView, layoutParams);
			// For a 30-day month, extra is 2, so cells 29 and 30 stay visible and 31 to 35 are
			// hidden. A 28-day month hides the whole row, which still takes its space because
			// INVISIBLE keeps layout.
			if (m >= extra) {
				dayView.setVisibility(View.INVISIBLE);
			}
			if ((currentYear == settedYear) && (currentMonth == settedMonth) && (currentDay == num + 1)) {
				dayView.setTextColor(Color.WHITE);
				dayView.setBackgroundResource(R.drawable.calender_selected);
			}
		}
		this.daysTable.addView(tableRow);
	}

	/**
	 * Must run after the content view is inflated. next starts hidden, so the dialog opens on the
	 * current month with only previous available.
	 */
	public void bindViews(View view) {
		this.closeButton = ((LinearLayout) view.findViewById(R.id.close));
		this.closeButton.setOnClickListener(this);
		this.previousButton = ((LinearLayout) view.findViewById(R.id.previous));
		this.previousButton.setOnClickListener(this);
		this.nextButton = ((LinearLayout) view.findViewById(R.id.next));
		this.nextButton.setVisibility(View.INVISIBLE);
		this.nextButton.setOnClickListener(this);
		this.currentDateView = ((TextView) view.findViewById(R.id.cur_date));
		updateDateLabel();
		this.daysTable = ((TableLayout) view.findViewById(R.id.days));
		rebuildDays();
	}

	/**
	 * previous and next each hide themselves and show the other, so navigation alternates only
	 * between the starting month and the month before it.
	 */
	public void onClick(View view) {
		int i = calendar.get(Calendar.YEAR);
		int last;
		switch (view.getId()) {
			case R.id.previous:
				int k = calendar.get(Calendar.MONTH) - 1;
				// Stepping back from January wraps to December of the year before.
				if (k < 0) {
					i--;
					k = 11;
				}
				// The day is set to 1 before the month so a lenient Calendar cannot spill over.
				// From a 31st, moving to a 30-day month with the day unchanged would land in the
				// month after.
				calendar.set(Calendar.DAY_OF_MONTH, 1);
				calendar.set(Calendar.YEAR, i);
				calendar.set(Calendar.MONTH, k);
				previousButton.setVisibility(View.INVISIBLE);
				nextButton.setVisibility(View.VISIBLE);
				updateDateLabel();
				rebuildDays();
				break;
			case R.id.next:
				last = calendar.get(Calendar.MONTH) + 1;
				// Moving forward from December wraps to January of the next year.
				if (last > 11) {
					i++;
					last = 0;
				}
				calendar.set(Calendar.DAY_OF_MONTH, 1);
				calendar.set(Calendar.YEAR, i);
				calendar.set(Calendar.MONTH, last);
				previousButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.INVISIBLE);
				updateDateLabel();
				rebuildDays();
				break;
			case R.id.close:
				dismiss();
				break;
		} // end switch
	}
}
