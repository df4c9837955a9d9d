/*
 * Draws the slices in list order as wedges of one pie, each starting where the last ended, from 12
 * o'clock, with one legend line per slice beside the pie. getPercent is read as a fraction of 1:
 * it is multiplied by 360 for the sweep and by 100 for the label.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.lanvovia.sd.mobileclient.model.PieSlice;

import java.util.List;

/** A pie of the slices' shares on the left, and each slice's label and percent on the right. */
public class PieChartView extends View {
	private final int screenWidth;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<PieSlice> slices;

	public PieChartView(Context context, int screenWidth, int screenHeight) {
		super(context);
		this.screenWidth = screenWidth;
		paint.setTextSize(screenWidth / 30f);
	}

	public void setListDrawUnitDatas(List<PieSlice> slices) {
		this.slices = slices;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (slices == null) {
			return;
		}
		// E.g. screenWidth 720 and height 400: size is min(400, 360) * 0.9 = 324 and the text size
		// is 24.
		float size = Math.min(getHeight(), screenWidth / 2) * 0.9f;
		RectF oval = new RectF(10, 10, 10 + size, 10 + size);
		float start = -90;
		float lineY = 10 + paint.getTextSize();
		for (PieSlice slice : slices) {
			paint.setColor(slice.getDrawColor());
			canvas.drawArc(oval, start, slice.getPercent() * 360, true, paint);
			start += slice.getPercent() * 360;
			canvas.drawText(slice.getTypeName() + " " + Math.round(slice.getPercent() * 100) + "%", size + 30, lineY, paint);
			lineY += paint.getTextSize() * 1.5f;
		}
	}
}
