/*
 * Caches a bill detail row's TextView for reuse, together with the adapter that created it.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

/**
 * 账单详情中的账单列表ViewHolder
 */
class BillDetailHolder {
  TextView text;
  final BillDetailAdapter adapter;

  BillDetailHolder(BillDetailAdapter adapter) {
    this.adapter = adapter;
  }
}
