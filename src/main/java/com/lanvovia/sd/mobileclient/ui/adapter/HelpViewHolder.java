/*
 * Caches the title and description views of one help-score row.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

class HelpViewHolder {
	TextView titleText;
	TextView descText;
	final HelpScoreAdapter adapter;
	HelpViewHolder(HelpScoreAdapter val) {
		adapter = val;
	}
}
