package com.lanvovia.sd.mobileclient.ui.widget.pullrefresh;

/** Told when the user pulls a pull-to-refresh view down from its top. */
public interface OnRefreshListener {
	void onRefresh(RefreshEvent event);
}
