/*
 * Draws water whose surface sits progress percent of the view height above the bottom, with two
 * sine waves of one period across the width. The lower colour is shifted by a quarter period and
 * the upper colour is drawn over it. Colours, starting progress and wave amplitude come from XML
 * attributes, and setProgress triggers a redraw.
 */
package com.lanvovia.sd.mobileclient.utils.wave;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.StyleableIds;

/** Water filled to progress percent of the height, its surface two waves of two colours. */
public class WaveView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int aboveColor;
	private final int blowColor;
	private final int waveHeight;
	private int progress;

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.WaveView, R.attr.waveViewStyle, 0);
		aboveColor = a.getColor(StyleableIds.WaveView_above_wave_color, Color.WHITE);
		blowColor = a.getColor(StyleableIds.WaveView_blow_wave_color, Color.LTGRAY);
		progress = a.getInt(StyleableIds.WaveView_progress, 0);
		// The amplitude is read as an int number of pixels, defaulting to 8.
		waveHeight = a.getInt(StyleableIds.WaveView_wave_height, 8);
		a.recycle();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Measured from the top: at height 200 and progress 30, the level is 200 × 70 / 100 = 140.
		float level = getHeight() * (100 - progress) / 100f;
		drawWave(canvas, blowColor, level, 0.5);
		drawWave(canvas, aboveColor, level, 0);
	}

	private void drawWave(Canvas canvas, int color, float level, double phase) {
		paint.setColor(color);
		for (int x = 0; x < getWidth(); x++) {
			// One vertical line per pixel column runs from the wave top to the bottom, so
			// waveHeight is the swing in pixels above and below level. A phase of 0.5 adds 0.5π to
			// the angle.
			float top = level + (float) (waveHeight * Math.sin(2 * Math.PI * x / Math.max(1, getWidth()) + phase * Math.PI));
			canvas.drawLine(x, top, x, getHeight(), paint);
		}
	}
}
