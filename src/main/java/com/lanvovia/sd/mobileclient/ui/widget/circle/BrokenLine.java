/*
 * Draws a six-point line chart as a custom Android view. onDraw first calls drawGridLines twice,
 * which reads the screen width into the width field and paints the grid. It then writes month
 * labels and calls drawChart for the dots, value texts, highlighted point, connecting segments and
 * gradient fill. Every column x position comes from width, so drawGridLines must run first in each
 * pass. Callers supply data through setValues, setLabels and setSelectedIndex, and both onDraw and
 * drawGridLines call invalidate, so the view keeps requesting new frames.
 */
package com.lanvovia.sd.mobileclient.ui.widget.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图
 */
public class BrokenLine extends View{

	/**
	 * Plotted amounts; drawChart reads indices 0 to 5, so a non-empty list needs at least six
	 * entries.
	 */
	private List<Float> values;
	/**
	 * Axis labels, drawn only when exactly six are set.
	 */
	private List<String> labels;
	/**
	 * Point to highlight, 0 to 5; it starts at 0, and any other value highlights nothing.
	 */
	private int selectedIndex;
	private float dotRadius = dpToPx(2.5f);
	/**
	 * Screen width in pixels, 0 until drawGridLines fills it from CommonUtils.getScreenSize.
	 */
	private int width = 0;
	/**
	 * Baseline of the month labels in dp, 20 dp below the chart floor at 200 dp.
	 */
	private int labelY = 220;

	public BrokenLine(Context context) {
		super(context);
		initValues();

	}

	public BrokenLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		initValues();
	}

	public BrokenLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initValues();
	}

	private float dpToPx(float dp) {
		return CommonUtils.dipToPx(getContext(), dp);
	}

	/**
	 * Seeds sample data so the view draws something before setValues is called; labels stay null,
	 * so no month labels appear until setLabels.
	 */
	private void initValues(){
		List<Float> values = new ArrayList<Float>();
		values.add(102.5f);
		values.add(135.5f);
		values.add(0f);
		values.add(0f);
		values.add(560.17f);
		values.add(60.57f);
		this.values = values;
	}

	private void drawChart(Canvas canvas){
		// This is the sum of all values, not their largest, and each value is scaled so the whole
		// sum would span 150 dp. With the seed data the sum is 858.74 and the scale about 0.1747,
		// so 560.17 maps to about 97.9 dp above the 200 dp floor, a y of about 102.1 dp. A sum of
		// zero gives an infinite scale.
		float max = 0.0f;
		for(int i = 0; i < this.values.size(); i++){
			max += this.values.get(i);
		}
		float sclae = 150f/max;
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(getContext().getResources().getColor(R.color.chart_onechart_circle));

		//第一条曲线的第一个点
		float cx1 = dpToPx(30f);
		// y is 200 dp minus the scaled value; the 150 fallback is taken only when the scaled value
		// plus 50 is exactly zero.
		float cy1 = dpToPx(200f - (this.values.get(0) * sclae + 50f == 0.0f ? 150f : this.values.get(0) * sclae)) ;
		// The six columns split the width, less 30 dp margins, into five equal gaps; at a 1080 px
		// width and density 1 they fall at 30, 234, 438, 642, 846 and 1050 px.
		float cx2 = dpToPx(30f) + (this.width - dpToPx(60))/5;
		float cy2 = dpToPx(200f - (this.values.get(1) * sclae + 50f == 0.0f ? 150f : this.values.get(1) * sclae)) ;
		float cx3 = dpToPx(30f) + (this.width - dpToPx(60))/5*2;
		float cy3 = dpToPx(200f - (this.values.get(2) * sclae + 50f == 0.0f ? 150f : this.values.get(2) * sclae)) ;
		float cx4 = dpToPx(30f) + (this.width - dpToPx(60))/5*3;
		float cy4 = dpToPx(200f - (this.values.get(3) * sclae + 50f == 0.0f ? 150f : this.values.get(3) * sclae)) ;
		float cx5 = dpToPx(30f) + (this.width - dpToPx(60))/5*4;
		float cy5 = dpToPx(200f - (this.values.get(4) * sclae + 50f == 0.0f ? 150f : this.values.get(4) * sclae)) ;
		float cx6 = this.width - dpToPx(30f);
		float cy6 = dpToPx(200f - (this.values.get(5) * sclae + 50f == 0.0f ? 150f : this.values.get(5) * sclae)) ;

		//选中
		Paint selectP = new Paint();
		selectP.setAntiAlias(true);
		selectP.setColor(getContext().getResources().getColor(R.color.chart_onechart_circle_bg));

		canvas.drawCircle(cx1, cy1, this.dotRadius, p);
		canvas.drawCircle(cx2, cy2, this.dotRadius, p);
		canvas.drawCircle(cx3, cy3, this.dotRadius, p);
		canvas.drawCircle(cx4, cy4, this.dotRadius, p);
		canvas.drawCircle(cx5, cy5, this.dotRadius, p);
		canvas.drawCircle(cx6, cy6, this.dotRadius, p);

		// Each value text starts 20 dp left of its dot and sits 20 px above it.
		Paint textP = new Paint();
		textP.setAntiAlias(true);
		textP.setTextSize(getContext().getResources().getDimension(R.dimen.title_text_size));
		textP.setColor(getContext().getResources().getColor(R.color.text_color_normal));
		canvas.drawText(""+this.values.get(0),cx1 - dpToPx(20f),cy1 - 20f, textP);
		canvas.drawText(""+this.values.get(1),cx2 - dpToPx(20f),cy2 - 20f, textP);
		canvas.drawText(""+this.values.get(2),cx3 - dpToPx(20f),cy3 - 20f, textP);
		canvas.drawText(""+this.values.get(3),cx4 - dpToPx(20f),cy4 - 20f, textP);
		canvas.drawText(""+this.values.get(4),cx5 - dpToPx(20f),cy5 - 20f, textP);
		canvas.drawText(""+this.values.get(5),cx6 - dpToPx(20f),cy6 - 20f, textP);

		Paint selectLabelP = new Paint();
		selectLabelP.setAntiAlias(true);
		selectLabelP.setTextSize(getContext().getResources().getDimension(R.dimen.title_text_size));
		selectLabelP.setColor(getContext().getResources().getColor(R.color.chart_onechart_circle_bg));

		// The selected point's dot and text are redrawn over the plain ones in the highlight
		// colour, so this must come after the normal drawing.
		switch (this.selectedIndex){
			case 0:
				canvas.drawCircle(cx1, cy1, this.dotRadius, selectP);
				canvas.drawText(""+this.values.get(0),cx1 - dpToPx(20f),cy1 - 20f, selectLabelP);
				break;
			case 1:
				canvas.drawCircle(cx2, cy2, this.dotRadius, selectP);
				canvas.drawText(""+this.values.get(1),cx2 - dpToPx(20f),cy2 - 20f, selectLabelP);
				break;
			case 2:
				canvas.drawCircle(cx3, cy3, this.dotRadius, selectP);
				canvas.drawText(""+this.values.get(2),cx3 - dpToPx(20f),cy3 - 20f, selectLabelP);
				break;
			case 3:
				canvas.drawCircle(cx4, cy4, this.dotRadius, selectP);
				canvas.drawText(""+this.values.get(3),cx4 - dpToPx(20f),cy4 - 20f, selectLabelP);
				break;
			case 4:
				canvas.drawCircle(cx5, cy5, this.dotRadius, selectP);
				canvas.drawText(""+this.values.get(4),cx5 - dpToPx(20f),cy5 - 20f, selectLabelP);
				break;
			case 5:
				canvas.drawCircle(cx6, cy6, this.dotRadius, selectP);
				canvas.drawText(""+this.values.get(5),cx6 - dpToPx(20f),cy6 - 20f, selectLabelP);
				break;
			default:
				break;
		}


		// Segments stop 2 px beyond each dot's edge, leaving a gap around the dots; each end y
		// comes from the line through both dot centres, evaluated at the trimmed x.
		float r = this.dotRadius + 2f;

		//连接直线
		float[] k = computeLineEquation(cx1, cy1, cx2, cy2);
		// Example: centres (30,100) and (234,50) give a slope of about -0.245; with r at 4.5 the
		// segment runs from x 34.5 to 229.5 along that same line.
		float Y1 = k[0] * (cx1 + r ) + k[1];
		float Y2 = k[0] * (cx2 - r ) + k[1];
		canvas.drawLine(cx1 + r, Math.abs(Y1), cx2 - r, Math.abs(Y2), p);
		 k = computeLineEquation(cx2, cy2, cx3, cy3);
		 Y1 = k[0] * (cx2 + r ) + k[1];
		 Y2 = k[0] * (cx3 - r ) + k[1];
		canvas.drawLine(cx2 + r, Math.abs(Y1), cx3 - r, Math.abs(Y2), p);
		k = computeLineEquation(cx3, cy3, cx4, cy4);
		Y1 = k[0] * (cx3 + r ) + k[1];
		Y2 = k[0] * (cx4 - r ) + k[1];
		canvas.drawLine(cx3 + r, Math.abs(Y1), cx4 - r, Math.abs(Y2), p);
		k = computeLineEquation(cx4, cy4, cx5, cy5);
		Y1 = k[0] * (cx4 + r ) + k[1];
		Y2 = k[0] * (cx5 - r ) + k[1];
		canvas.drawLine(cx4 + r, Math.abs(Y1), cx5 - r, Math.abs(Y2), p);
		k =  computeLineEquation(cx5, cy5, cx6, cy6);
		Y1 = k[0] * (cx5 + r ) + k[1];
		Y2 = k[0] * (cx6 - r ) + k[1];
		canvas.drawLine(cx5 + r, Math.abs(Y1), cx6 - r, Math.abs(Y2), p);

		//画阴影
		LinearGradient linearGradient = new LinearGradient(30, 200, this.width - 30, 200,
				new int[]{getContext().getResources().getColor(R.color.chart_label_line),
						getContext().getResources().getColor(R.color.dessert_sum_text),getContext().getResources().getColor(R.color.chart_line_end_color)}, null, Shader.TileMode.REPEAT);
		// Alpha 150 of 255 makes the fill partly transparent; the gradient runs horizontally in
		// raw pixels from 30 to width minus 30 and repeats beyond that.
		Paint paint =new Paint();
		paint.setAntiAlias(true);
		paint.setShader(linearGradient);
		paint.setAlpha(150);

		// The outline follows the dots shifted down by dotRadius plus 10 px, drops to the 200 dp
		// floor at the right column, runs back to the left column and ends above the first dot;
		// drawPath fills it as a closed shape with the default fill style.
		Path path = new Path();
		path.moveTo(cx1, cy1 + (dotRadius + 10f));
		path.lineTo(cx2, cy2 + (dotRadius + 10f));
		path.lineTo(cx3, cy3 + (dotRadius + 10f));
		path.lineTo(cx4, cy4 + (dotRadius + 10f));
		path.lineTo(cx5, cy5 + (dotRadius + 10f));
		path.lineTo(cx6, cy6 + (dotRadius + 10f));
		path.lineTo(this.width - dpToPx(30f), dpToPx(200f));
		path.lineTo(dpToPx(30f), dpToPx(200f));
		path.lineTo(cx1, cy1 - (dotRadius + 10f));
		canvas.drawPath(path, paint);
	}

	/**
	 * 画网格线
	 * @param canvas
	 * @param type 0 画横线，其他画竖线
	 */
	private void drawGridLines(Canvas canvas, int type){
		// Width is the first field of the screen-size string split on the × sign; an empty string
		// keeps the previous width, and a non-numeric first field makes parseInt throw.
		String size = CommonUtils.getScreenSize(getContext());
		if(!"".equals(size)){
			this.width = Integer.parseInt(size.split("×")[0]);
		}
		Log.i("GFH", "w==============" + this.width);
		// Type 0 draws four horizontal lines at 50, 100, 150 and 200 dp, inset 10 dp from each
		// side.
		if (type == 0) {
			float[] pts = new float[]{dpToPx(10f), dpToPx(50f), this.width - dpToPx(10f), dpToPx(50f),
					dpToPx(10f), dpToPx(100f), this.width - dpToPx(10f), dpToPx(100f),
					dpToPx(10f), dpToPx(150f), this.width - dpToPx(10f), dpToPx(150f),
					dpToPx(10f), dpToPx(200f), this.width - dpToPx(10f), dpToPx(200f)};

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(getContext().getResources().getColor(R.color.chart_row_bg));
			canvas.drawLines(pts, paint);
		} else {
			// Vertical lines sit on the same six column positions drawChart uses and run from the
			// top edge down to the 200 dp floor.
			float[] pts = new float[]{dpToPx(30f), 0, dpToPx(30f), dpToPx(200f),
					dpToPx(30f) + (this.width - dpToPx(60))/5, 0, dpToPx(30f) + (this.width - dpToPx(60))/5, dpToPx(200f),
					dpToPx(30f) + (this.width - dpToPx(60))/5 * 2, 0, dpToPx(30f) + (this.width - dpToPx(60))/5 * 2, dpToPx(200f),
					dpToPx(30f) + (this.width - dpToPx(60))/5 * 3, 0, dpToPx(30f) + (this.width - dpToPx(60))/5 * 3, dpToPx(200f),
					dpToPx(30f) + (this.width - dpToPx(60))/5 * 4, 0, dpToPx(30f) + (this.width - dpToPx(60))/5 * 4, dpToPx(200f),
					this.width - dpToPx(30f), 0, this.width - dpToPx(30f), dpToPx(200f)};

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(getContext().getResources().getColor(R.color.chart_row_bg));
			canvas.drawLines(pts, paint);
		}
		// Requests another draw, so every pass schedules the next.
		invalidate();
	}

	/**
	 * 求过两点的直线的斜率和截距
	 * @return {斜率, 截距}，两点横坐标相同时斜率为0
	 */
	private static float[] computeLineEquation(float x1,float y1,float x2,float y2){
		// For points (0,0) and (10,20) this returns slope 2 and intercept 0.
		float k = 0f;
		if(x2 - x1 != 0){
			k = (y2 - y1)/(x2 - x1);
		}
		float b = y1 - k*x1;
		float[] result = new float[2];
		result[0] = k;
		result[1] = b;
		return result;
	}

	/**
	 * Does not call invalidate itself; the change shows because onDraw keeps requesting frames.
	 */
	public final void setSelectedIndex(int selectIndex) {
		this.selectedIndex = selectIndex;
	}

	public final void setLabels(List<String> labels){
		this.labels = labels;
	}

	/**
	 * The reference is stored as given; a non-empty list shorter than six makes drawChart throw
	 * IndexOutOfBoundsException.
	 */
	public final void setValues(List<Float> values){
		this.values = values;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A null or empty list skips all drawing, including the grid.
		if (values != null && values.size() > 0) {
			drawGridLines(canvas, 0);
			drawGridLines(canvas, 1);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(getContext().getResources().getColor(R.color.text_color_normal));
			paint.setTextSize(getContext().getResources().getDimension(R.dimen.title_text_size));
			// Each label contributes its characters at positions 4 and 5 followed by 月, so every
			// label needs at least six characters. Labels start 10 dp left of their column, and
			// the last one sits 40 dp from the right edge.
			if(this.labels != null && this.labels.size() == 6){
				canvas.drawText(this.labels.get(0).substring(4, 6) + "月", dpToPx(20f), dpToPx(labelY), paint);
				canvas.drawText(this.labels.get(1).substring(4, 6) + "月", dpToPx(20f) + (this.width - dpToPx(60))/5, dpToPx(labelY), paint);
				canvas.drawText(this.labels.get(2).substring(4, 6) + "月", dpToPx(20f) + (this.width - dpToPx(60))/5*2, dpToPx(labelY), paint);
				canvas.drawText(this.labels.get(3).substring(4, 6) + "月", dpToPx(20f) + (this.width - dpToPx(60))/5*3, dpToPx(labelY), paint);
				canvas.drawText(this.labels.get(4).substring(4, 6) + "月", dpToPx(20f) + (this.width - dpToPx(60))/5*4, dpToPx(labelY), paint);
				canvas.drawText(this.labels.get(5).substring(4, 6) + "月", this.width - dpToPx(40f), dpToPx(labelY), paint);
			}
			// Drawn last so the dots and fill lie over the grid and labels.
			drawChart(canvas);

		}
		invalidate();
	}

}
