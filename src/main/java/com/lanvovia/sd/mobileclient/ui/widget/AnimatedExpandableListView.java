/*
 * Adds nothing to ExpandableListView but a fixed animation length, which callers read through
 * getAnimationDuration.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** An ExpandableListView whose AnimatedExpandableAdapter animates groups opening and closing. */
public class AnimatedExpandableListView extends ExpandableListView {
  /**
   * This is a constant, so every instance reports the same duration.
   */
  private static final int ANIMATION_DURATION = 300;

  public AnimatedExpandableListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public int getAnimationDuration() {
    return ANIMATION_DURATION;
  }
}
