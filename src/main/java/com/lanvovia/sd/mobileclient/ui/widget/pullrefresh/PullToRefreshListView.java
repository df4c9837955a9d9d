/*
 * Feeds every touch event to a PullGesture before the list handles it, along with whether the list
 * shows its very top and the list's height; PullRefreshHelper clears the refresh afterwards.
 */
package com.lanvovia.sd.mobileclient.ui.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/** A ListView that asks its listener for a refresh when pulled down from its top. */
public class PullToRefreshListView extends ListView {
	final PullGesture gesture = new PullGesture();

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		gesture.listener = listener;
	}

	public void setPullToRefreshEnabled(boolean enabled) {
		gesture.enabled = enabled;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// At top means item 0 is first and not scrolled partly off, or the list has no children.
		gesture.onTouch(ev, getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0), getHeight());
		return super.dispatchTouchEvent(ev);
	}
}
