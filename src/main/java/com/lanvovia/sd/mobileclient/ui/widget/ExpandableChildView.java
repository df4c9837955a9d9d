/*
 * Draws a list of measured child views stacked top to bottom inside one view, with an optional
 * divider under each child. The adapter fills it and then animates its height, so it stands in for
 * a group's rows while they grow or shrink.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ExpandableChildView extends View {

  private List childViews = new ArrayList();
  private Drawable divider;
  private int dividerWidth;
  private int dividerHeight;

  public ExpandableChildView(Context context) {
    super(context);
  }

  public void clearChildViews() {
    childViews.clear();
  }

  public void setDivider(Drawable divider, int dividerWidth, int dividerHeight) {
    // A null divider leaves any earlier divider and its size unchanged.
    if (divider != null) {
      this.divider = divider;
      this.dividerWidth = dividerWidth;
      this.dividerHeight = dividerHeight;
      divider.setBounds(0, 0, dividerWidth, dividerHeight);
    }
  }

  public void addChildView(View view) {
    // Lays the child out at this view's current width and its measured height, so it can be drawn
    // without being attached.
    view.layout(0, 0, getWidth(), view.getMeasuredHeight());
    childViews.add(view);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    // The outer save and restore undo every translate made in the loop.
    canvas.save();
    if (divider != null) {
        divider.setBounds(0, 0, dividerWidth, dividerHeight);
    }
    int size = childViews.size();
    for (int i = 0; i < size; ++i) {
      View view = (View) childViews.get(i);
      canvas.save();
      // Clipping to the child's height keeps each child from drawing over the next slot.
      canvas.clipRect(0, 0, getWidth(), view.getMeasuredHeight());
      view.draw(canvas);
      canvas.restore();
      if (divider != null) {
        divider.draw(canvas);
        canvas.translate(0, dividerHeight);
      }
      canvas.translate(0, view.getMeasuredHeight());
    }
    canvas.restore();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    int size = childViews.size();
    for (int i = 0; i < size; ++i) {
      View view = (View) childViews.get(i);
      view.layout(l, t, l + view.getMeasuredWidth(), t + view.getMeasuredHeight());
    }
  }
}
