/*
 * Draws a light grey disc sized to the shorter side, then a blue wedge over it that starts at 12
 * o'clock and sweeps clockwise by progress percent; setProgress redraws.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The floating window's circle: its filled arc shows the percent of data used. */
public class OverlaysCircleView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int progress;

	public OverlaysCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = Math.min(getWidth(), getHeight()) / 2f;
		paint.setColor(Color.LTGRAY);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
		paint.setColor(Color.rgb(0x33, 0x99, 0xFF));
		// progress 25 sweeps 90 degrees, a quarter from top to right; the true flag fills the
		// wedge to the centre.
		canvas.drawArc(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r,
				-90, progress * 360 / 100f, true, paint);
	}
}
