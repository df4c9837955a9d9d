/*
 * Horizontal scroll view with overscroll effects turned off that reports each scroll position
 * change to listeners registered through its ScrollDispatcher, so other views can follow its
 * movement.
 */
package com.lanvovia.sd.mobileclient.ui.widget.commondetail;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 共同滚动页面,水平滚动
 *
 */
@TargetApi(9)
public class MyHScrollView extends HorizontalScrollView{
	
	ScrollDispatcher dispatcher = new ScrollDispatcher();

	public MyHScrollView(Context context) {
		super(context);
		// Each constructor turns overscroll off, so the content stops at its edges without an edge
		// effect.
		setOverScrollMode(OVER_SCROLL_NEVER);
	}
	
	public MyHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}
	
	public MyHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public void addScrollListener(ScrollListener listener) {
		dispatcher.addListener(listener);
	}

	/**
	 * 滚动事件被触发
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (dispatcher != null) {
			// Listeners receive the new and old offsets before the superclass handles the change.
			dispatcher.dispatchScroll(l, t, oldl, oldt);
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}
	
}
