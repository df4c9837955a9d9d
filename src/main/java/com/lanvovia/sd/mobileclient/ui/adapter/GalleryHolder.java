/*
 * Holds one gallery cell's image and title views for reuse through the view tag.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

import com.lanvovia.sd.mobileclient.ui.widget.RoundedCornerImageView;

class GalleryHolder {
	RoundedCornerImageView image;
	TextView title;
}
