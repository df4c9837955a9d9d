/*
 * Builds its rows in code, top to bottom, and fills them through setters that return this for
 * chaining; setDividerVisible and setHighlighted return nothing.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A package item: a divider, its name, a bar of the used share, and used / total / remaining. */
public class TcItemView extends LinearLayout {
	private final View divider;
	private final TextView nameText;
	private final ProgressBar percentBar;
	private final TextView usedText;
	private final TextView totalText;
	private final TextView remainText;

	public TcItemView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		divider = new View(context);
		divider.setBackgroundColor(Color.LTGRAY);
		// A 1 px high, full-width grey line; setDividerVisible(false) makes it GONE so it takes no
		// space.
		addView(divider, LayoutParams.MATCH_PARENT, 1);
		addView(nameText = new TextView(context));
		// The horizontal style attribute gives a bar instead of the default spinner; its default
		// max is 100, so setPercent takes 0 to 100.
		percentBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		addView(percentBar);
		addView(usedText = new TextView(context));
		addView(totalText = new TextView(context));
		addView(remainText = new TextView(context));
	}

	public TcItemView setName(String name) {
		nameText.setText(name);
		return this;
	}

	public TcItemView setPercent(int percent) {
		// ProgressBar clamps values outside 0..max, so 120 shows as a full bar.
		percentBar.setProgress(percent);
		return this;
	}

	public TcItemView setUsedText(String text) {
		usedText.setText(text);
		return this;
	}

	public TcItemView setTotalText(String text) {
		totalText.setText(text);
		return this;
	}

	public TcItemView setRemainText(String text) {
		remainText.setText(text);
		return this;
	}

	public void setDividerVisible(boolean visible) {
		divider.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setHighlighted(boolean highlighted) {
		// Only the name changes colour; false sets it to black, not back to the theme's text
		// colour.
		nameText.setTextColor(highlighted ? Color.RED : Color.BLACK);
	}
}
