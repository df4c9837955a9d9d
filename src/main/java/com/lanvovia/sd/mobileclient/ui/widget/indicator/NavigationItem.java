/*
 * Indicator item layout that stores its position index and a label, and pushes the label into a
 * child TextView tagged "txt" when one exists.
 */
package com.lanvovia.sd.mobileclient.ui.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 指示器项-保存序号并显示标签
 */
public class NavigationItem extends LinearLayout {
	
	private String label;
	private int index;
	private TextView titleView;
	
	public NavigationItem(Context context) {
		super(context);
	}

	public NavigationItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NavigationItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public int getIndex() {
		return this.index;
	}

	public String getLabel() {
		return this.label;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public void setLabel(String label) {
		this.label = label;
		// The tagged child is looked up once and cached. If it is absent, the label is still
		// stored but not shown, and the lookup runs again on the next call.
		if (titleView == null) {
			titleView = (TextView) findViewWithTag("txt");
		}
		if (titleView != null) {
			titleView.setText(label);
		}
	}
	
}
