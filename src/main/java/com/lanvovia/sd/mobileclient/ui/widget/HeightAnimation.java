/*
 * Animates a view's layout height in a straight line from a start to an end value. Each frame also
 * writes the height reached into GroupInfo.animatedHeight, so a later collapse can start from that
 * height.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class HeightAnimation extends Animation {
  private View targetView;
  private int startHeight;
  private int heightDelta;
  private GroupInfo groupInfo;

  HeightAnimation(View targetView, int startHeight, int endHeight, GroupInfo groupInfo) {
    this.startHeight = startHeight;
    this.heightDelta = endHeight - startHeight;
    this.targetView = targetView;
    this.groupInfo = groupInfo;
    // Sets the start height at once, so the first frame does not show an older height.
    this.targetView.getLayoutParams().height = startHeight;
    this.targetView.requestLayout();
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation transformation) {
    super.applyTransformation(interpolatedTime, transformation);
    if (interpolatedTime < 1.0f) {
      // Start 0, end 400 and time 0.25 give 100.
      int newHeight = startHeight + (int) (heightDelta * interpolatedTime);
      targetView.getLayoutParams().height = newHeight;
      groupInfo.animatedHeight = newHeight;
      targetView.requestLayout();
    } else {
      // The last frame uses the exact end height, avoiding truncation such as 301 * 0.999 becoming
      // 300.
      int newHeight = startHeight + heightDelta;
      targetView.getLayoutParams().height = newHeight;
      groupInfo.animatedHeight = newHeight;
      targetView.requestLayout();
    }
  }
}
