/*
 * Holds a category cell's round icon, title, plug tip and count badge for reuse.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.ui.widget.CircleImageView;

class CategoryItemHolder {
	CircleImageView icon;
	TextView title;
	ImageView plugTip;
	TextView countTip;
}
