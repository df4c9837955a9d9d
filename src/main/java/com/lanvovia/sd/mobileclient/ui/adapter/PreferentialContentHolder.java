/*
 * Holds the divider, image, title block and three text views of one preferential content row for
 * reuse through the view tag.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.ui.widget.RoundedCornerImageView;

class PreferentialContentHolder {
	View divider;
	RoundedCornerImageView image;
	LinearLayout container;
	TextView title;
	TextView subtitle;
	TextView price;
}
