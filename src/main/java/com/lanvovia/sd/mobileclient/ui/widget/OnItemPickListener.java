/*
 * Callback for a picked status item and its list position.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import com.lanvovia.sd.mobileclient.model.StatusInfo;

public interface OnItemPickListener {

  void onItemPicked(StatusInfo item, int position);
}
