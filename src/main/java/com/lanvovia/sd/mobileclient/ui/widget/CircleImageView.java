/*
 * An ImageView with no drawing of its own; setCallBack only registers the click listener.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/** An icon whose taps go to the callback. */
public class CircleImageView extends ImageView {

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCallBack(View.OnClickListener callBack) {
		// Replaces any listener set earlier.
		setOnClickListener(callBack);
	}
}
