/*
 * Holds the single text view of one business-list row for reuse.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

class BisItemHolder {
	TextView text;
}
