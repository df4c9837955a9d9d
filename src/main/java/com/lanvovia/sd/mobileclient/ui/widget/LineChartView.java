/*
 * Draws a line chart: points spaced xStep apart from originX and joined by lines, an optional
 * filled area under them, each item's name above its point and a baseline at viewHeight.
 * setDataSource stores the list and computes scale, the pixels per unit that puts the largest
 * value at the top of the chart area. The scale uses the current viewHeight, so setViewHeight has
 * to come first. ChartLabelView reads dataItems, xStep, pointRadius and paint to draw labels at
 * the same x positions.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.utils.ScreenUtils;

import java.util.List;

public class LineChartView extends View {

  private static final int minWidth = ScreenUtils.getScreenWidth();
  private static final int defaultViewHeight = Math.round(155 * ScreenUtils.getDensity());
  private static final int defaultPointRadius = Math.round(4 * ScreenUtils.getDensity());
  private static final int defaultPaddingTop = Math.round(20 * ScreenUtils.getDensity());
  private static final int defaultPaddingX = Math.round(30 * ScreenUtils.getDensity());
  private static final int defaultXStep = Math.round(80 * ScreenUtils.getDensity());
  static final int bottomTextOffset = Math.round(20 * ScreenUtils.getDensity());
  private static final int defaultLineColor = Color.parseColor("#8fc31f");
  private static final int defaultPointColor = Color.parseColor("#8fc31f");

  private DisplayMetrics displayMetrics;
  private int paddingY;
  private int originX;
  private int viewHeight;
  int pointRadius;
  int xStep;

  private int drawnWidth;
  private int txtSize = 15;
  private float scale;
  private int pointColor = defaultPointColor;
  private int txtColor = defaultLineColor;
  List dataItems;
  private boolean fill = true;
  private Shader gradientShader;
  Paint paint;
  private Paint linePaint;

  public LineChartView(Context context) {
    super(context);
    init();
  }


  /**
   * Larger values sit higher. With viewHeight 300 and paddingY 40 the chart area runs from 80 to
   * 300; with scale 2 the value 55 lands at 80 + (220 - 110) = 190, and 0 lands on the baseline at
   * 300.
   */
  private float convertValueToY(float value) {
    return getOriginY() + (getActualChartHeight() - scale * value);
  }

  private void drawFillArea(Canvas canvas) {
    // Traces a closed shape from the baseline under the first point, through every point, down to
    // the baseline under the last point.
    Path path = new Path();
    path.moveTo(getOriginX(), viewHeight);
    for (int i = 0; i < dataItems.size(); i++) {
      ChartItem item = (ChartItem) dataItems.get(i);
      float x = getOriginX() + (xStep * i);
      float y = convertValueToY(item.getValue());
      path.lineTo(x, y);
    }
    path.lineTo(getOriginX() + (xStep * (dataItems.size() - 1)), viewHeight);
    canvas.drawPath(path, linePaint);
  }

  private void init() {
    this.drawnWidth = minWidth;
    this.viewHeight = defaultViewHeight;
    this.paddingY = defaultPaddingTop;
    this.originX = defaultPaddingX;
    this.pointRadius = defaultPointRadius;
    this.xStep = defaultXStep;

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStrokeWidth(2);
    paint.setStyle(Paint.Style.FILL);
    displayMetrics = MainApplication.getInstance().getResources().getDisplayMetrics();
    // Converts the default 15 sp to pixels for the current display.
    txtSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.txtSize,
        displayMetrics));
    paint.setTextSize(this.txtSize);

    linePaint = new Paint();
    linePaint.setAntiAlias(true);
    linePaint.setStyle(Paint.Style.FILL);

    int[] colors = new int[]{Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color
        .parseColor("#ffffff")};
    float[] positions = {0.0f, 0.45f, 1.0f};
    // The gradient runs vertically over the viewHeight set at this point.
    gradientShader = new LinearGradient(0, 0, 0, viewHeight, colors, positions, Shader.TileMode.REPEAT);
    linePaint.setShader(gradientShader);
  }

  private void calcScale() {
    if (dataItems != null) {
      float maxValue = 0;
      for (ChartItem item : (List<ChartItem>) dataItems) {
        float v = item.getValue();
        if (v > maxValue) {
          maxValue = v;
        }
      }
      // Pixels per unit, from viewHeight at call time. If every value is 0 or negative, maxValue
      // stays 0 and the scale is 0.
      this.scale = maxValue > 0 ? getActualChartHeight() * 1.f / maxValue : 0;
    }
  }

  private int getActualChartHeight() {
    return viewHeight - paddingY * 2;
  }

  final int getOriginX() {
    return originX;
  }

  private int getOriginY() {
    return paddingY * 2;
  }

  public float getPointX(int i) {
    // Width needed for i points plus margins, never less than the screen width, and also stored as
    // drawnWidth, the baseline length. For xStep 80, originX 30 and i = 5, 320 + 75 = 395 is
    // raised to the screen width.
    float newWidth = (float) (xStep * (i - 1) + originX * 2.5);
    if (newWidth < minWidth) {
      newWidth = minWidth;
    }
    drawnWidth = Math.round(newWidth);
    return newWidth;
  }


  /**
   * Returns the x that centres str over the span from x to x + width. Text 40 wide over a span of
   * 8 starts at x - 16.
   */
  public float getCenteredTextX(String str, float x, float width, Paint paint) {
    float strWidth = paint.measureText(str);
    if (strWidth <= width) {
      return x + (width - strWidth) / 2;
    }
    return x - (strWidth - width) / 2;
  }

  public float getViewHeight() {
    return viewHeight;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (dataItems == null) {
      return;
    }
    // The fill is drawn first, so lines, points and names appear on top of it.
    if (fill) {
      drawFillArea(canvas);
    }
    for (int i = 0; i < dataItems.size(); i++) {
      paint.setColor(pointColor);
      ChartItem item = (ChartItem) dataItems.get(i);
      float x = getOriginX() + (xStep * i);
      float y = convertValueToY(item.getValue());
      // Each point draws the segment to the next point, so the last point draws none.
      if (i + 1 < dataItems.size()) {
        float nextX = getOriginX() + (xStep * (i + 1));
        float nextY = convertValueToY(((ChartItem) dataItems.get(i + 1)).getValue());
        canvas.drawLine(x, y, nextX, nextY, paint);
      }
      canvas.drawCircle(x, y, pointRadius, paint);
      paint.setColor(txtColor);
      // The name is centred over the point and raised paddingY above it.
      canvas.drawText(item.getName(), getCenteredTextX(item.getName(),
          x - pointRadius, pointRadius * 2, paint), y - paddingY, paint);
    }
    paint.setColor(getResources().getColor(R.color.flow_bottom_line_color));
    // drawnWidth starts at the screen width and changes only through getPointX.
    canvas.drawLine(0, viewHeight, drawnWidth, viewHeight, paint);
  }


  /**
   * Keeps the caller's list itself, so changes to it show on the next draw; scale is recomputed
   * only here.
   */
  public void setDataSource(List source) {
    if (source != null) {
      this.dataItems = source;
      calcScale();
    }
  }

  public void setFill(boolean fill) {
    this.fill = fill;
    // Removing the shader takes the gradient off the fill paint, and onDraw skips the fill.
    if (!fill) {
      linePaint.setShader(null);
    }
  }

  public void setPointColor(int color) {
    this.pointColor = color;
  }

  public void setTxtColor(int color) {
    this.txtColor = color;
  }

  /**
   * Sets the shared paint's text size, which ChartLabelView also uses.
   */
  public void setTxtSizesp(int sp) {
    this.txtSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
        displayMetrics));
    paint.setTextSize(this.txtSize);
  }

  public void setViewHeight(int viewHeight) {
    this.viewHeight = viewHeight;
  }

  public void setXStep(int step) {
    this.xStep = step;
  }
}
