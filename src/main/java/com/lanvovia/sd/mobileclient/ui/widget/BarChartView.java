/*
 * Draws a row of equal-width vertical bars on a shared baseline at rectViewHeight, each with a
 * text under its base and a text above its top. setListDrawDatas copies the columns, recomputes
 * bar spacing through layoutItems and schedules a redraw. onDraw then calls drawItem for each
 * column, passing a 1-based index. A bar's height is its bar style's stroke width times scale, and
 * most sizes pass through the application's screen scaling.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.model.ChartColumn;
import com.lanvovia.sd.mobileclient.model.ChartText;
import com.lanvovia.sd.mobileclient.model.LineStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart
 */
public class BarChartView extends View {
  private boolean hasLine;
  private Paint bottomLinePaint;
  private int actualWidth;
  /**
   * Y of the bars' shared base: bars extend upward from it and the bottom text sits below it.
   */
  private int rectViewHeight = 300;
  private int constWidth = 50;
  private int itemWidth = 60;
  List datas = new ArrayList();
  /**
   * Multiplier from a column's stroke width to its bar height before screen scaling.
   */
  private float scale = 10;

  public BarChartView(Context context) {
    super(context);
  }

  /**
   * Spreads count bars across the screen width with equal gaps at both ends and between bars. For
   * a screen 1080 wide, itemWidth 60 and 3 bars, each gap is (1080 - 180) / 4 = 225.
   */
  private void layoutItems(int count) {
    rectViewHeight = MainApplication.getInstance().scaleHeight(rectViewHeight);
    itemWidth = MainApplication.getInstance().scaleWidth(itemWidth);
    constWidth = (MainApplication.getInstance().getScreenWidth() - itemWidth * count) / (count + 1);
  }

  private void drawItem(ChartColumn column, Canvas canvas, int i) {
    // With a 1-based i, bar i starts after i gaps and i - 1 bars. For itemWidth 60 and constWidth
    // 50, bar 1 starts at 50 and bar 2 at 160.
    int left = (i - 1) * itemWidth + constWidth * i;
    LineStyle style = column.getBarStyle();
    if (style.isDashed()) {
      style.paint.setColor(style.getLineType());
    }
    // A stroke width of 5 with scale 10 gives a bar 50 units tall, which is then screen-scaled and
    // subtracted from the base y.
    double strokeWidth = Double.valueOf(style.getStrokeWidth());
    int topValue = rectViewHeight -
        MainApplication.getInstance().scaleHeight((int) ((strokeWidth * scale)));
    Rect rect = new Rect(left, topValue, left + itemWidth, rectViewHeight);
    canvas.drawRect(rect, style.paint);
    ChartText bottomText = column.getBottomText();
    canvas.drawText(bottomText.getText(), getTextX(bottomText.getText(), rect, bottomText.paint),
        rectViewHeight + getBottomOffset(),
        bottomText.paint);

    ChartText tag = column.getTopText();
    canvas.drawText(tag.getText(), getTextX(tag.getText(), rect, tag.paint),
        topValue - getTopOffset(),
        tag.paint);

    if (hasLine) {
      canvas.drawLine(0, rectViewHeight, actualWidth,
          rectViewHeight, bottomLinePaint);
    }
  }

  /**
   * Centres the text over the bar, so text wider than the bar overhangs it equally on both sides.
   */
  public float getTextX(String text, Rect rect, Paint paint) {
    float textWidth = paint.measureText(text);
    if (textWidth <= itemWidth) {
      return (itemWidth - textWidth) / 2 + rect.left;
    } else {
      return rect.left - (textWidth - itemWidth) / 2;
    }
  }

  public int getAcutalRectHeight() {
    return this.rectViewHeight - 2 * getTopOffset();
  }

  public int getBottomOffset() {
    return MainApplication.getInstance().scaleHeight(20);
  }

  /**
   * Full height needed: the bar area plus room above for the top text and below for the bottom
   * text.
   */
  public int getCurrentHeight() {
    return this.rectViewHeight + getTopOffset() + getBottomOffset();
  }

  public int getRectViewHeight() {
    return this.rectViewHeight;
  }

  public float getScale() {
    return this.scale;
  }

  public int getTopOffset() {
    return MainApplication.getInstance().scaleHeight(10);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The index passed is 1-based, as drawItem's position formula expects.
    synchronized (datas) {
      for (int i = 0; i < datas.size(); i++) {
        drawItem((ChartColumn) datas.get(i), canvas, i + 1);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning false leaves every touch unconsumed, so the touch goes on to the parent view.
    return false;
  }

  public void setActualWidth(int actualWidth) {
    this.actualWidth = actualWidth;

  }

  public void setBottomLinePaint(Paint bottomLinePaint) {
    this.bottomLinePaint = bottomLinePaint;

  }

  public void setConstWidth(int constWidth) {
    this.constWidth = constWidth;
  }

  public void setHasLine(boolean hasLine) {
    this.hasLine = hasLine;
  }

  public void setItemWidth(int itemWidth) {
    this.itemWidth = itemWidth;
  }

  public void setListDrawDatas(List datas) {
    // Null or empty input is ignored and the previous bars stay; postInvalidate allows this call
    // from a non-UI thread.
    if (datas != null && datas.size() != 0) {
      this.datas.clear();
      this.datas.addAll(datas);
      layoutItems(this.datas.size());
      postInvalidate();
    }
  }

  public void setRectViewHeight(int rectViewHeight) {
    this.rectViewHeight = MainApplication.getInstance().scaleHeight(rectViewHeight);
  }

  public void setScale(float scale) {
    this.scale = scale;
  }
}
