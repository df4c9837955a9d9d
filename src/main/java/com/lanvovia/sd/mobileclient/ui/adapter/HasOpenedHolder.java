/*
 * Caches the four TextViews of an ordered-service history row, plus the adapter that created it,
 * so recycled rows skip findViewById.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

/**
 * 已订购业务历史查询ViewHolder
 */
class HasOpenedHolder {
  TextView contentText;
  TextView effectTimeText;
  TextView cancelButton;
  TextView operateTimeText;
  final HasOpenedAdapter adapter;

  HasOpenedHolder(HasOpenedAdapter adapter) {
    this.adapter = adapter;
  }
}
