/*
 * Measures from the width spec alone and ignores the height spec.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanvovia.sd.mobileclient.StyleableIds;

/** An image whose height is its width times aspectRatio (height / width), else times the picture's own ratio. */
public class AutoAdjustHeightImageView extends ImageView {
	private final float aspectRatio;

	public AutoAdjustHeightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.AutoAdjustHeightImageView);
		// When the attribute is absent this defaults to 0, which selects the drawable's own
		// proportion.
		aspectRatio = a.getFloat(StyleableIds.AutoAdjustHeightImageView_aspectRatio, 0);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		Drawable d = getDrawable();
		// For example, a width of 600 with a 400x200 drawable and no attribute gives a ratio of
		// 0.5 and a height of 300. With no drawable and no attribute, the height is 0.
		float ratio = aspectRatio > 0 || d == null || d.getIntrinsicWidth() <= 0 ? aspectRatio
				: (float) d.getIntrinsicHeight() / d.getIntrinsicWidth();
		setMeasuredDimension(width, (int) (width * ratio));
	}
}
