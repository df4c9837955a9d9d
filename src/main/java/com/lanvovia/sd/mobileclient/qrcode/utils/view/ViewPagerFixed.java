/*
 * Subclasses the support ViewPager and wraps both touch entry points in try/catch. When the pager
 * throws IllegalArgumentException, the trace is printed and false is returned, so the event counts
 * as neither intercepted nor consumed.
 */
package com.lanvovia.sd.mobileclient.qrcode.utils.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 捕获触摸事件处理中抛出的IllegalArgumentException，避免应用崩溃。
 */
public class ViewPagerFixed extends ViewPager {

	public ViewPagerFixed(Context context) {
		super(context);
	}

	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			// Returning false from interception leaves the gesture with the child views.
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}
	}
}
