/*
 * Holds the single auto-height image view of one business grid cell for reuse.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import com.lanvovia.sd.mobileclient.ui.widget.AutoAdjustHeightImageView;

/**
 * GridView adapter item holder
 * 
 */
class BusinessImageViewHolder {
	AutoAdjustHeightImageView image;
}
