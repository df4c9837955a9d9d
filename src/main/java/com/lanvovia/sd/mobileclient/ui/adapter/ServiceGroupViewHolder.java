/*
 * Caches the title text and expand arrow views of one service group header in
 * ServiceExpandAdapter.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ServiceGroupViewHolder {

	TextView titleText;
	ImageView arrowView;
	final ServiceExpandAdapter adapter;
	ServiceGroupViewHolder(ServiceExpandAdapter val) {
		adapter = val;
	}
}
