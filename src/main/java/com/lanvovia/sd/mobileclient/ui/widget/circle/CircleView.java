/*
 * Draws a donut-style arc chart as a custom Android view. onDraw sums the values and, when the sum
 * is positive, draws one stroked arc per non-zero value starting at 180 degrees, each starting
 * where the previous one ended. Otherwise it draws a thin full ring in the empty colour. Each
 * value is read as a fraction of a half turn, so values summing to 1 fill the upper half. Data
 * arrives only through setValues, and onDraw ends with invalidate, which requests the next frame.
 */
package com.lanvovia.sd.mobileclient.ui.widget.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.utils.CommonUtils;

import java.util.List;

public class CircleView extends View {
	private List<Float> values;
	/**
	 * End angle of the last drawn arc, reset to 0 at each draw.
	 */
	private float startAngle = 0.0f;


	public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CircleView(Context context) {
		super(context);
	}

	/**
	 * Indices 0 to 5 each get their own colour; every later index shares the fallback colour.
	 */
	private int getSegmentColor(int i){
		if(i == 0){
			return getContext().getResources().getColor(R.color.chart_color_accounts_in);
		}else if(i == 1){
			return getContext().getResources().getColor(R.color.chart_color_gold);
		}else if(i == 2){
			return getContext().getResources().getColor(R.color.chart_color_in);
		}else if(i == 3){
			return getContext().getResources().getColor(R.color.chart_color_fund);
		}else if(i == 4){
			return getContext().getResources().getColor(R.color.chart_color_credit);
		}else if(i == 5){
			return getContext().getResources().getColor(R.color.chart_color_cash);
		}else {
			return getContext().getResources().getColor(R.color.chart_color_else);
		}
	}
	
	private Paint drawSegment(int color, float startAngle, float sweepAngle, Canvas canvas) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		//每部分的颜色
		p.setColor(color);
		// Stroke is 6% of 200 dp, which is 12 dp at density 1, and round caps push each arc end
		// out by half that width.
		p.setStrokeWidth((float) (CommonUtils.dipToPx(this.getContext(), 200f) * 0.06 ));
		p.setStrokeCap(Paint.Cap.ROUND);
		p.setStyle(Paint.Style.STROKE);
		// The left edge is 20 raw pixels, while the other edges are in dp.
		RectF r = new RectF(20, CommonUtils.dipToPx(getContext(), 20f), CommonUtils.dipToPx(this.getContext(), 205f), CommonUtils.dipToPx(this.getContext(), 210f));
		//画弧线
		canvas.drawArc(r, startAngle, sweepAngle, false, p);
		return p;
	}

	public final void setValues(List<Float> values){
		this.values = values;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		//获取数据列表总计金额
		if(values != null){
			float maxValues = 0.0f;
			for(int i = 0; i < values.size(); i++){
				maxValues += values.get(i);
			}
			// Sums at or below 0.0001 count as empty.
			if(maxValues > 0.0001){
				//所有的部分从180度开始
				float angle = 180f;
				startAngle = 0.0f;
				for(int i = 0; i < values.size(); i++){
					//将每部分的比例转换为角度
					float angleValue = values.get(i) * 180;
					if(i == 0){
						if(angleValue != 0){
							//获取第一部分的颜色
							int color1 = getSegmentColor(0);
							drawSegment(color1, angle, angleValue, canvas);
							startAngle = angle + angleValue;
						}
					}else{
						if(angleValue != 0){
							int color = getSegmentColor(i);
							drawSegment(color, startAngle, angleValue, canvas);
							startAngle = angleValue + startAngle ;
							
						}
					}
				}
			}else{
				int color = getContext().getResources().getColor(R.color.circle_empty_color);
				Paint p = new Paint();
				p.setAntiAlias(true);
				p.setColor(color);
				// The empty ring uses half the segment stroke width.
				p.setStrokeWidth((float) (CommonUtils.dipToPx(this.getContext(), 200f) * 0.06 )/2);
				p.setStrokeCap(Paint.Cap.ROUND);
				p.setStyle(Paint.Style.STROKE);
				RectF r = new RectF(20, CommonUtils.dipToPx(getContext(), 20f), CommonUtils.dipToPx(this.getContext(), 205f), CommonUtils.dipToPx(this.getContext(), 210f));
				//画圆
				canvas.drawArc(r, 180, 360f, false, p);
			}
		}
		invalidate();
	}
}
