/*
 * Caches the views of one package-balance child row so PkgBalanceAdapter binds them without
 * repeated lookups.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

class ChildViewHolder {
	TextView titleText;
	ProgressBar progressBar;
	TextView progressText;
	TextView consumeText;
	TextView totalText;
	final PkgBalanceAdapter adapter;
	ChildViewHolder(PkgBalanceAdapter val) {
		adapter = val;
	}
}
