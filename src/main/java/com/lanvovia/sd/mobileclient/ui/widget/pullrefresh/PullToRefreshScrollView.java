package com.lanvovia.sd.mobileclient.ui.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** A ScrollView that asks its listener for a refresh when pulled down from its top. */
public class PullToRefreshScrollView extends ScrollView {
	private OnRefreshListener listener;
	private boolean enabled = true;
	boolean refreshing;
	private float downY = -1;

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setPullToRefreshEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = getScrollY() == 0 ? ev.getY() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0
				&& ev.getY() - downY > getHeight() / 4 && enabled && !refreshing && listener != null) {
			refreshing = true;
			listener.onRefresh(new RefreshEvent());
		}
		return super.dispatchTouchEvent(ev);
	}
}
