package com.lanvovia.sd.mobileclient.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The row of businesses to pick from. */
public class AlignLeftGallery extends Gallery {

	public AlignLeftGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
