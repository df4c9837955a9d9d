/*
 * Holds the single image view of one image cell for reuse.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.ImageView;

class ImageListHolder {
	ImageView image;
}
