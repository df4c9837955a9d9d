package com.lanvovia.sd.mobileclient.utils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/** The scrolling row of tabs: its content is at least as wide as the screen. */
public class SyncHorizontalScrollView extends HorizontalScrollView {

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(View navLayout, Activity activity) {
		navLayout.setMinimumWidth(activity.getResources().getDisplayMetrics().widthPixels);
	}
}
