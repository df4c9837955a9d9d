/*
 * Adds nothing to ImageView; the two-argument constructor lets layout XML inflate it with its
 * attributes.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image of a business. */
public class RoundedCornerImageView extends ImageView {

	public RoundedCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
