package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list of a business tab. */
public class PullDownListView extends ListView {

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// the pull-down header row: item clicks arrive one position after their item
		addHeaderView(new android.view.View(context));
	}
}
