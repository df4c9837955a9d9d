/*
 * Inflates the bar, finds its four views, sets the title and button visibility from XML
 * attributes, then sends every button's clicks to onClick. Back shows by default. Refresh and menu
 * stay hidden unless an attribute asks for them or a drawable is set, which also shows the button.
 */
package com.lanvovia.sd.mobileclient.ui.widget.title;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.StyleableIds;

/**
 * The title bar: back button, title text, refresh and menu buttons. Clicks go to the listener;
 * without one, back finishes the screen.
 */
public class TitleWidget extends LinearLayout implements View.OnClickListener {
	private final TextView titleText;
	private final ImageButton backButton;
	private final ImageButton refreshButton;
	private final ImageButton menuButton;
	private TitleBtnListener listener;

	public TitleWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.widget_title, this);
		titleText = (TextView) findViewById(R.id.title_tv);
		backButton = (ImageButton) findViewById(R.id.title_btn_back);
		refreshButton = (ImageButton) findViewById(R.id.title_btn_refresh);
		menuButton = (ImageButton) findViewById(R.id.title_btn_menu);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.TitleLayout);
		titleText.setText(a.getString(StyleableIds.TitleLayout_titleText));
		setBackIconVisable(a.getBoolean(StyleableIds.TitleLayout_isBackBtn, true) ? VISIBLE : GONE);
		refreshButton.setVisibility(a.getBoolean(StyleableIds.TitleLayout_isRefreshBtn, false) ? VISIBLE : GONE);
		setMenuIconVisable(a.getBoolean(StyleableIds.TitleLayout_isMenuBtn, false) ? VISIBLE : GONE);
		a.recycle();
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	/**
	 * Replaces any earlier listener; there is only one.
	 */
	public void setTitleButtonEvents(TitleBtnListener listener) {
		this.listener = listener;
	}

	/**
	 * Takes a View visibility constant such as VISIBLE or GONE.
	 */
	public void setBackIconVisable(int visibility) {
		backButton.setVisibility(visibility);
	}

	public void setMenuIconVisable(int visibility) {
		menuButton.setVisibility(visibility);
	}

	/**
	 * Also shows the button, even when the attribute hid it.
	 */
	public void setRefreshBtnDrawable(int resId) {
		refreshButton.setImageResource(resId);
		refreshButton.setVisibility(VISIBLE);
	}

	public void setMenuBtnDrawable(int resId) {
		menuButton.setImageResource(resId);
		menuButton.setVisibility(VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// A set listener takes every click, back included, so back no longer finishes the screen
		// unless the listener does so. Without a listener only back acts, and only when the
		// widget's context is an Activity.
		if (listener != null) {
			listener.doTitleBtnEvent(v);
		} else if (v == backButton && getContext() instanceof Activity) {
			((Activity) getContext()).finish();
		}
	}
}
