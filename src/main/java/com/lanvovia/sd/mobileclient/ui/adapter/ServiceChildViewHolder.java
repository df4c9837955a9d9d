/*
 * Caches the rounded logo, title and subtitle views of one service child row in
 * ServiceExpandAdapter.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

import com.lanvovia.sd.mobileclient.ui.widget.RoundedCornerImageView;

class ServiceChildViewHolder {

	RoundedCornerImageView logoView;
	TextView titleText;
	TextView subtitleText;
	final ServiceExpandAdapter adapter;
	ServiceChildViewHolder(ServiceExpandAdapter val) {
		adapter = val;
	}
}
