package com.lanvovia.sd.mobileclient.qrcode.utils.view;

import android.content.Context;
import android.widget.ImageView;

/** A photo shown full size in the gallery pager. */
public class GalleryImageView extends ImageView {

	public GalleryImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}
}
