/*
 * Stacks a title and a subtitle vertically, then each item view below them, in the order
 * addItemView is called.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A package group: its title and subtitle, then its items. */
public class TcGroupView extends LinearLayout {
	private final TextView titleText;
	private final TextView subtitleText;

	public TcGroupView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		titleText = new TextView(context);
		subtitleText = new TextView(context);
		addView(titleText);
		addView(subtitleText);
	}

	/**
	 * Returns this, so setTitle and setSubtitle can be chained in one expression.
	 */
	public TcGroupView setTitle(String title) {
		titleText.setText(title);
		return this;
	}

	public TcGroupView setSubtitle(String subtitle) {
		subtitleText.setText(subtitle);
		return this;
	}

	/**
	 * Each item handles its own divider through setDividerVisible.
	 */
	public void addItemView(TcItemView itemView) {
		addView(itemView);
	}
}
