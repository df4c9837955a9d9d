/*
 * Runs when an expand height animation finishes: it clears the group's expanded flag and refreshes
 * the list, so the real child rows replace the placeholder. Tag 0 lets the view run another
 * animation.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
  private final ExpandableChildView childView;
  private final int groupPosition;
  final AnimatedExpandableAdapter adapter;

  ExpandAnimationListener(AnimatedExpandableAdapter adapter, int groupPosition, ExpandableChildView childView) {
    this.adapter = adapter;
    this.groupPosition = groupPosition;
    this.childView = childView;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    adapter.resetAnimating(groupPosition);
    adapter.notifyDataSetChanged();
    childView.setTag(0);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
