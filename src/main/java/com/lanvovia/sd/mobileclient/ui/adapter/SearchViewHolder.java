/*
 * Caches the name text and loading icon views of one search result row.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SearchViewHolder {
	TextView nameText;
	ImageView iconView;
	final SearchAdapter adapter;
	SearchViewHolder(SearchAdapter val) {
		adapter = val;
	}
}
