/*
 * Draws each LineChartView item's label in a separate view at the fixed baseline bottomTextOffset.
 * It reads the chart's data, xStep, pointRadius and paint, so labels line up with the points. The
 * paint is shared with the chart and keeps the colour set here.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.lanvovia.sd.mobileclient.R;

public class ChartLabelView extends View {
  final LineChartView chart;

  public ChartLabelView(LineChartView chart, Context context) {
    super(context);
    this.chart = chart;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    for (int i = 0; i < chart.dataItems.size(); i++) {
      chart.paint.setColor(getResources().getColor(R.color.item_grallery_txt_color));
      ChartItem item = (ChartItem) chart.dataItems.get(i);
      float x = chart.getOriginX() + (chart.xStep * i);
      canvas.drawText(item.getLabel(), chart.getCenteredTextX(item.getLabel(), x - chart
              .pointRadius,
          chart.pointRadius * 2, chart.paint), LineChartView.bottomTextOffset, chart.paint);
    }
  }
}
