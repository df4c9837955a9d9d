/*
 * Caches the title view of one package-balance group header row.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

class GroupViewHolder {
	TextView titleText;
	final PkgBalanceAdapter adapter;
	GroupViewHolder(PkgBalanceAdapter val) {
		adapter = val;
	}
}
