package com.lanvovia.sd.mobileclient.ui.widget.pullrefresh;

import android.view.View;

/** Ends a refresh of a pull-to-refresh view, so that the next pull starts a new one. */
public class PullRefreshHelper {
	private final View view;

	public PullRefreshHelper(View view) {
		this.view = view;
	}

	/** state 1: the refresh succeeded, 2: it failed; time: when it ended. */
	public void finishRefresh(int state, long time) {
		if (view instanceof PullToRefreshScrollView) {
			((PullToRefreshScrollView) view).gesture.refreshing = false;
		} else {
			((PullToRefreshListView) view).gesture.refreshing = false;
		}
	}
}
