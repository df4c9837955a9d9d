/*
 * Feeds every touch to a gesture detector before the normal dispatch, so taps are reported without
 * taking events away from the pager's own swiping.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** The banner pager: a tap on a page tells the listener the current position. */
public class AdViewPager extends ViewPager {
	private OnPositionSelectedListener singleClickListener;
	private final GestureDetector tapDetector;

	public AdViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// With no listener set, taps are ignored.
				if (singleClickListener != null) {
					singleClickListener.onPositionSelected(getCurrentItem());
				}
				return false;
			}
		});
	}

	public void setOnSingleClickListener(OnPositionSelectedListener listener) {
		singleClickListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector's result is discarded and super still receives every event, so swipes and
		// child clicks work as before.
		tapDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
