/*
 * Holds the icon, name, total, four traffic text views and progress bar of one flow-list row for
 * reuse.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class AppFlowHolder {
	ImageView icon;
	TextView appName;
	TextView totalFlow;
	TextView upload4g;
	TextView download4g;
	TextView uploadWifi;
	TextView downloadWifi;
	ProgressBar progress;
}
