package com.lanvovia.sd.mobileclient.ui.widget;

/**
 * Animation state for one group, shared by the adapter, animations and listeners.
 */
class GroupInfo {

  boolean expanded = false;
  boolean animating = false;
  int childCount;
  int animatedHeight = -1; // -1 = not initialized
}
