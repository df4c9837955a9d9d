/*
 * Gives a product introduction's text its own view type, adding nothing to TextView.
 */
package com.lanvovia.sd.mobileclient.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The text of a product introduction. */
public class AlignTextView extends TextView {

	public AlignTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
