package com.lanvovia.sd.mobileclient.ui.widget.pullrefresh;

import android.view.MotionEvent;

/** The pull-down gesture of both pull-to-refresh views: a pull from the top asks the listener for a refresh. */
class PullGesture {
	OnRefreshListener listener;
	boolean enabled = true;
	boolean refreshing;
	private float downY = -1;

	void onTouch(MotionEvent ev, boolean atTop, int height) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = atTop ? ev.getY() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0
				&& ev.getY() - downY > height / 4 && enabled && !refreshing && listener != null) {
			refreshing = true;
			listener.onRefresh(new RefreshEvent());
		}
	}
}
