/*
 * Holds the content, effective-time and cancel views of one opened-service row, plus the adapter
 * that created it.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

/**
 * 已开通列表
 *
 */
class HasBusinessViewHolder {
    TextView contentTv;
    TextView effectTimeTv;
    TextView cancelBtn;
    final HasBusinessAdapter owner;

    HasBusinessViewHolder(HasBusinessAdapter owner) {
        this.owner = owner;
    }

}
