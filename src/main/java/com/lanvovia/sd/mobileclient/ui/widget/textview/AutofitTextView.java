package com.lanvovia.sd.mobileclient.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The label of a circle menu item. */
public class AutofitTextView extends TextView {

	public AutofitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
