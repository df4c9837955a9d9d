/*
 * Each click, whatever view was tapped, asks the bill detail activity to load its current month
 * again through loadCurrentMonth.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class RetryListener implements View.OnClickListener {
    final BillDetailActivity activity;

    RetryListener(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 重试
        activity.loadCurrentMonth();
    }
}
