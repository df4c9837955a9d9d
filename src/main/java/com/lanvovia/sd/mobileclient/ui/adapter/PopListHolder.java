/*
 * Holds the title view of one popup list row for reuse through the view tag.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

class PopListHolder {
	TextView title;
}
