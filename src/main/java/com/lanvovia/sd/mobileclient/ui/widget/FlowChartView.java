/*
 * Draws a live chart of device-wide network traffic over the last minute, with a fixed kilobyte
 * scale, a seconds axis, the current time and a network icon. The constructor starts a FlowSampler
 * thread. Every second that thread writes the kilobyte count into samples, updates timeText and
 * the connection flag, and sends message 4660 to RefreshHandler, whose invalidate call leads to
 * onDraw on the handler's thread. A touch sets touching, which the sampler reads to freeze
 * samples, and reports the touched sample index to the listener set through
 * setOnTouchPosChaListener. That listener must be set before any touch reaches the view.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.TrafficStats;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FlowChartView extends View {
	private Paint textPaint, axisPaint, dashPaint, linePaint;
	Context context;
	private Bitmap wifiBitmap, wifiScaledBitmap;
	private Bitmap gprsBitmap, gprsScaledBitmap;

	/**
	 * All geometry fields are pixel values computed once from the screen density and width when
	 * the view is created. The chart therefore spans the full screen width, whatever size the view
	 * is measured to.
	 */
	private int originX = Math.round(ScreenUtils.getDensity() * 40.0F); // 纵轴横坐标
	private int baseY = Math.round(140.0F * ScreenUtils.getDensity()); // 纵坐标值 140*density
	/**
	 * Set only in onDraw, to chartHeight / 10. With density 3 that is 360 / 10 = 36 pixels per
	 * kilobyte, and it scales both the tick positions and each sample's height.
	 */
	private int verticalStep; // 纵向步长

	private int sectionCount = 10; // 纵坐标点的个数
	private int rightX = Math.round(ScreenUtils.getScreenWidth() - ScreenUtils
			.getDensity() * 40.0F); // 横坐标结束点

	/**
	 * Equals 10 * verticalStep up to rounding, so a clamped sample of 10 reaches the top of the
	 * vertical axis.
	 */
	private int chartHeight = Math.round(120.0F * ScreenUtils.getDensity()); // 实际值高

	/**
	 * Written by the sampler thread as whole kilobytes moved in the last second. Unlike the values
	 * stored in samples, it is not capped.
	 */
	int currentFlow; // 当前获取的流量值
	/**
	 * samples holds at most sampleCount + 1 points, so 61 points span 0 to 60 steps from originX,
	 * matching the -60s to 0s labels.
	 */
	int sampleCount = 60; // 图上有效点个数
	/**
	 * The axis width, from originX to rightX, is split into 61 steps. With width 1080 and
	 * density 3, the axis is 840 wide and stepX is 13.
	 */
	private int stepX = (rightX - originX) / (this.sampleCount + 1); // 横向步长
	String timeText = getTime(); // 实时时间, 采样线程首次写入前也可绘制
	/**
	 * Set by the sampler from NetworkTrafficHelper.isMobileConnected. onDraw draws the gprs icon
	 * when it is true and the wifi icon otherwise.
	 */
	boolean wifiConnected;
	/**
	 * True from a touch inside the plot until ACTION_UP. While it is true, the sampler neither
	 * appends samples nor requests a redraw.
	 */
	boolean touching;

	/**
	 * Raw list of Integer kilobyte values in 0..10, oldest first. It is appended on the sampler
	 * thread and read in onDraw.
	 */
	List samples = new ArrayList(); // 要绘画的图有效数据
	int lastTotalFlow = 0; // 上一次获取的流量值
    /**
     * Created while the view is being constructed, so its messages run on that thread's looper.
     * The sampler uses it to move invalidate calls off its own thread.
     */
    Handler handler = new RefreshHandler(this);
    
    OnTouchPositionChangeListener touchListener;

	/**
	 * Prepares the paints and the 10dp network icons, then starts the sampler thread, which loops
	 * until it is interrupted.
	 */
	public FlowChartView(Context context) {
		super(context);
		
		this.context = context;
		this.axisPaint = new Paint();
		this.axisPaint.setStrokeWidth(Math.round(ScreenUtils.getDensity() * 1.5));
		this.axisPaint.setStyle(Paint.Style.FILL);
		this.axisPaint.setAntiAlias(true);

		this.axisPaint.setColor(Color.parseColor("#b8bfc4"));
		this.dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.dashPaint.setStyle(Paint.Style.FILL);
		this.dashPaint.setColor(Color.parseColor("#d3d7db"));
		this.dashPaint.setStrokeWidth(Math.round(ScreenUtils.getDensity() * 1.5));
		// Dashes and gaps are both 7dp long, with a phase of 1 pixel, for the horizontal grid
		// lines.
		DashPathEffect faceDPE = new DashPathEffect(new float[] {
				Math.round(ScreenUtils.getDensity() * 7.0F),
				Math.round(ScreenUtils.getDensity() * 7.0F),
				Math.round(ScreenUtils.getDensity() * 7.0F),
				Math.round(ScreenUtils.getDensity() * 7.0F)
		}, 1.0F);
		this.dashPaint.setPathEffect(faceDPE);
		this.dashPaint.setAntiAlias(true);

		BitmapFactory.decodeResource(getResources(), R.drawable.ver_line);
		linePaint = new Paint();
		linePaint.setStrokeWidth(Math.round(ScreenUtils.getDensity() * 1.5));
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.parseColor("#4197e7"));

		this.textPaint = new Paint();
		this.textPaint.setStyle(Paint.Style.FILL);
		this.textPaint.setAntiAlias(true);
		this.textPaint.setColor(Color.parseColor("#5e5a58"));
		this.textPaint.setTextSize(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0F, MainApplication.getInstance().getResources().getDisplayMetrics())));

		// Both icons are scaled to a 10dp square once here, so onDraw can draw them without
		// resizing.
		wifiBitmap = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.wifi)).getBitmap();
		wifiScaledBitmap = Bitmap.createScaledBitmap(wifiBitmap, Math.round(ScreenUtils.getDensity() * 10.0F), Math.round(ScreenUtils.getDensity() * 10.0F), true);
		gprsBitmap = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.gprs)).getBitmap();
		gprsScaledBitmap = Bitmap.createScaledBitmap(gprsBitmap, Math.round(ScreenUtils.getDensity() * 10.0F), Math.round(ScreenUtils.getDensity() * 10.0F), true);

		new Thread(new FlowSampler(this)).start();
	}

	/**
	 * Sums the bytes the whole device has received and sent, as reported by TrafficStats. Only the
	 * difference between two calls is used, by the sampler.
	 */
	final int getAppTotalFlow() {
		// 接收的总字节数 + 发送的总字节数
		return (int) (TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes());
	}

	/**
	 * Formats the current wall-clock time as eight characters, HH:mm:ss. onDraw relies on the last
	 * two characters being the seconds.
	 */
	final String getTime() {
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		String result = dateFormat.format(date);

		return result;
	}

	/**
	 * Draws in this order: vertical axis, kilobyte ticks with dashed grid lines, second ticks with
	 * labels, baseline, sample line, then the time and network icon at the top right. Every
	 * coordinate comes from the fixed pixel fields, not from the view's own width or height.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 纵轴

		canvas.drawLine(this.originX,									// 起点x
				this.baseY - this.chartHeight,							// 起点y
				this.originX,											// 终点x
				this.baseY,												// 终点y
				this.axisPaint											// 画笔
		);

		// 小短线
		canvas.drawLine(this.originX, 
				this.baseY,
				this.originX,
				this.baseY + Math.round(ScreenUtils.getDensity() * 7.0F),
				this.axisPaint
		);

		// verticalStep is refreshed only while currentFlow is at most 10. Otherwise the previous
		// value stays.
		if ((this.currentFlow == 0 || this.currentFlow <= 10)) {
			this.verticalStep = (this.chartHeight / 10);
		}
		this.textPaint.setColor(Color.parseColor("#5e5a58"));
		this.textPaint.setTextSize(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0F, MainApplication.getInstance().getResources().getDisplayMetrics())));
		// Ticks fall at i = 3, 6 and 9, labelled 3KB, 6KB and 9KB.
		for (int i = 1; i < this.sectionCount; i++) {
			if (i % 3 == 0) {
				int startX = this.originX;
				int startY = this.baseY - this.verticalStep * i;
				int endX = this.originX - Math.round(3.0F * ScreenUtils.getDensity());
				int endY = this.baseY - this.verticalStep * i;
				Paint paint = this.axisPaint;
				canvas.drawLine(startX, startY, endX, endY, paint);

				int flowNumber = i;
				String flowText = new StringBuilder(
					String.valueOf(String.valueOf(flowNumber))).append("KB").toString();
				Paint textPaint = this.textPaint;

				// Labels start 27dp left of the axis, with their text baseline 3dp below the tick
				// line.
				int textX = this.originX - Math.round(ScreenUtils.getDensity() * 27.0F);
				int textY = this.baseY - this.verticalStep * i + Math.round(3.0F * ScreenUtils.getDensity());
				canvas.drawText(flowText, textX, textY, textPaint);

				// 虚线
				int x1 = this.originX;
				int y1 = this.baseY - this.verticalStep * i;
				// Grid lines run from the axis to the right screen edge, past rightX.
				int x2 = ScreenUtils.getScreenWidth();
				int y2 = this.baseY - this.verticalStep * i;
				Paint dashPaint = this.dashPaint;
				canvas.drawLine(x1, y1, x2, y2, dashPaint);
			}
		}

		this.textPaint.setTextSize(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0F, MainApplication.getInstance().getResources().getDisplayMetrics())));

		// Ticks every 10 steps give seven marks, at j = 0, 10, up to 60. With originX 120 and
		// stepX 13, the 0s mark is at 120 + 780 = 900 pixels, short of rightX at 960.
		for (int j = 0; j <= this.sampleCount; j++) {
			if (j % 10 == 0) {
				int startX = this.originX + this.stepX * j;
				int startY = this.baseY;
				int endX = this.originX + this.stepX * j;
				int endY = this.baseY + Math.round(ScreenUtils.getDensity() * 7.0F);
				// These tick lines use textPaint, so they take its colour and current settings
				// rather than those of the axis paint.
				Paint paint = this.textPaint;

				canvas.drawLine(startX, startY, endX, endY, paint);

				if (j == 0) {
					String str = "-60s";
					// Each label is shifted 14dp left of its tick. The shorter 0s label is shifted
					// only 7dp.
					int textX = this.originX + this.stepX * j - Math.round(ScreenUtils.getDensity() * 14.0F);
					int textY = this.baseY + Math.round(ScreenUtils.getDensity() * 22.0F);
					Paint pain = this.textPaint;
					canvas.drawText(str, textX, textY, pain);
				} else if (j == 10) {
					String text = "-50s";
					int tx = this.originX + this.stepX * j - Math.round(ScreenUtils.getDensity() * 14.0F);
					int ty = this.baseY + Math.round(ScreenUtils.getDensity() * 22.0F);
					Paint pain = this.textPaint;
					canvas.drawText(text, tx, ty, pain);
				} else if (j == 20) {
					String text = "-40s";
					int tx = this.originX + this.stepX * j - Math.round(ScreenUtils.getDensity() * 14.0F);
					int ty = this.baseY + Math.round(ScreenUtils.getDensity() * 22.0F);
					Paint pain = this.textPaint;
					canvas.drawText(text, tx, ty, pain);
				} else if (j == 30) {
					String text = "-30s";
					int tx = this.originX + this.stepX * j - Math.round(ScreenUtils.getDensity() * 14.0F);
					int ty = this.baseY + Math.round(ScreenUtils.getDensity() * 22.0F);
					Paint pain = this.textPaint;
					canvas.drawText(text, tx, ty, pain);
				} else if (j == 40) {
					String text = "-20s";
					int tx = this.originX + this.stepX * j - Math.round(ScreenUtils.getDensity() * 14.0F);
					int ty = this.baseY + Math.round(ScreenUtils.getDensity() * 22.0F);
					Paint pain = this.textPaint;
					canvas.drawText(text, tx, ty, pain);
				} else if (j == 50) {
					String text = "-10s";
					int tx = this.originX + this.stepX * j - Math.round(ScreenUtils.getDensity() * 14.0F);
					int ty = this.baseY + Math.round(ScreenUtils.getDensity() * 22.0F);
					Paint pain = this.textPaint;
					canvas.drawText(text, tx, ty, pain);
				} else if (j == 60) {
					String text = "0s";
					int tx = this.originX + this.stepX * j - Math.round(ScreenUtils.getDensity() * 7.0F);
					int ty = this.baseY + Math.round(ScreenUtils.getDensity() * 22.0F);
					Paint pain = this.textPaint;
					canvas.drawText(text, tx, ty, pain);
				}
			}
		}

		// The baseline crosses the whole screen width in three segments that meet at originX and
		// rightX.
		canvas.drawLine(0.0F, this.baseY, this.originX, this.baseY, this.axisPaint);
		canvas.drawLine(this.originX, this.baseY, this.rightX, this.baseY, this.axisPaint);
		canvas.drawLine(this.rightX, this.baseY, ScreenUtils.getScreenWidth(), this.baseY, this.axisPaint);

		// Sample i is plotted at originX + i * stepX, sample * verticalStep above baseY, and
		// joined to sample i - 1. Fewer than two samples draw nothing. Because values are capped
		// at 10, the line never rises above the vertical axis top.
		if (this.samples.size() > 1) {
			for (int i = 1; i < this.samples.size(); i++) {
				int x1 = this.originX + (i - 1) * this.stepX;
				int y1 = this.baseY - ((Integer) this.samples.get(i - 1)).intValue() * this.verticalStep;
				int x2 = this.originX + this.stepX * i;
				int y2 = this.baseY - ((Integer) this.samples.get(i)).intValue() * this.verticalStep;
				Paint pain = this.linePaint;

				canvas.drawLine(x1, y1, x2, y2, pain);
			}
		}

		this.textPaint.setColor(Color.parseColor("#ff267e"));
		this.textPaint.setTextSize(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17.0F, MainApplication.getInstance().getResources().getDisplayMetrics())));
		// timeText is split in two. The last two characters, the seconds, are drawn at 17sp
		// starting at rightX, and the HH:mm: prefix is drawn at 14sp 40dp to its left. For
		// 14:05:37 that gives 37 and 14:05:.
		canvas.drawText(this.timeText.substring(this.timeText.length() - 2), this.rightX, Math.round(ScreenUtils.getDensity() * 27.0F), this.textPaint);

		this.textPaint.setColor(Color.parseColor("#333333"));
		this.textPaint.setTextSize(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0F, MainApplication.getInstance().getResources().getDisplayMetrics())));
		canvas.drawText(this.timeText.substring(0, this.timeText.length() - 2), this.rightX - Math.round(40.0F * ScreenUtils.getDensity()), Math.round(ScreenUtils.getDensity() * 27.0F), this.textPaint);

		// The icon sits 50dp left of rightX, with its 10dp bottom edge on the time text baseline
		// at 27dp.
		if (this.wifiConnected) {
			canvas.drawBitmap(gprsScaledBitmap, rightX - Math.round(50.0F * ScreenUtils.getDensity()), Math.round(ScreenUtils.getDensity() * 17.0F), null);
		} else {
			canvas.drawBitmap(wifiScaledBitmap, rightX - Math.round(50.0F * ScreenUtils.getDensity()), Math.round(ScreenUtils.getDensity() * 17.0F), null);
		}
	}
	
	/**
	 * Returns true for every event, so the view keeps receiving the rest of the gesture.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		final int action = event.getAction();
		OnTouchPositionChangeListener listener = this.touchListener;
		final int x = Math.round(event.getX());
		int position = -1;
		
		switch (action)
	    {
			case MotionEvent.ACTION_DOWN:
	        case MotionEvent.ACTION_MOVE:
	            LogUtils.d("MyView", "==========ACTION_MOVE=========");
	            // Touches outside the open interval between originX and rightX neither set
	            // touching nor call the listener.
	            if (x > originX && x < rightX)
	            {
	                touching = true;
	                // A position is reported only when x lies exactly on a sample column. With
	                // originX 120 and stepX 13, x = 146 gives 26 % 13 = 0 and position 2, while x
	                // = 147 gives -1.
	                position = (x - originX) % stepX == 0 ? (x - originX) / stepX : -1;
	                listener.onTouchPositionChanged(touching, position);
	            }
	            break;
	        // Lifting the finger clears touching, even if the touch never entered the plot, so the
	        // sampler resumes. The listener then gets position -1.
	        case MotionEvent.ACTION_UP:
	        	touching = false;
	        	listener.onTouchPositionChanged(touching, -1);
	            break;
	    }
	    return true;
	}

	/**
	 * Stores the listener that onTouchEvent calls on every in-range down or move and on every up.
	 */
	public void setOnTouchPosChaListener(OnTouchPositionChangeListener listener)
	{
		this.touchListener = listener;
	}
}
