/*
 * Claims every touch event from its children, so touches go to this layout's own onTouchEvent and
 * never reach the child views.
 */
package com.lanvovia.sd.mobileclient.ui.widget.commondetail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptScrollContainer extends LinearLayout{
	
	public InterceptScrollContainer(Context context) {
		super(context);
	}
	
	public InterceptScrollContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.i("pdwy", "ScrollContainer onInterceptTouchEvent");
		return true;
	}
}
