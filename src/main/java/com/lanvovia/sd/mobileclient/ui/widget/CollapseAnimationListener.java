/*
 * Runs when a collapse height animation finishes and hands the group back to its real child rows.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

class CollapseAnimationListener implements Animation.AnimationListener {
  private final ExpandableChildView childView;
  private final int groupPosition;
  private final ExpandableListView listView;
  private final GroupInfo groupInfo;
  final AnimatedExpandableAdapter adapter;

  CollapseAnimationListener(AnimatedExpandableAdapter adapter, int groupPosition, ExpandableListView listView, GroupInfo groupInfo, ExpandableChildView childView) {
    this.adapter = adapter;
    this.groupPosition = groupPosition;
    this.listView = listView;
    this.groupInfo = groupInfo;
    this.childView = childView;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Clears the group's expanded flag before collapsing, so the refresh asks for real children
    // and real views.
    adapter.resetAnimating(groupPosition);
    listView.collapseGroup(groupPosition);
    adapter.notifyDataSetChanged();
    // Resetting to -1 makes the next collapse start from freshly measured content. Tag 0 lets the
    // view start another animation.
    groupInfo.animatedHeight = -1;
    childView.setTag(0);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
