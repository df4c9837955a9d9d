/*
 * Inflates a two-text layout into itself and sets each text by looking up its child by id on every
 * call; the first text can come from an XML attribute.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.StyleableIds;

/** One row of a label and its value side by side. */
public class TwoHorizontalText extends LinearLayout {

	/**
	 * Inflates nothing: call initView before either setter, as they find their TextViews only in
	 * the inflated layout.
	 */
	public TwoHorizontalText(Context context) {
		super(context);
	}

	public TwoHorizontalText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.TwoTextHorizontal);
		setFirstText(a.getString(StyleableIds.TwoTextHorizontal_firstText));
		// Recycling returns the TypedArray to the pool, so it must not be read after this.
		a.recycle();
	}

	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.widget_two_horizontal_text, this);
	}

	public void setFirstText(String text) {
		((TextView) findViewById(R.id.layout_first_tv)).setText(text);
	}

	public void setSecondText(String text) {
		((TextView) findViewById(R.id.layout_second_tv)).setText(text);
	}
}
