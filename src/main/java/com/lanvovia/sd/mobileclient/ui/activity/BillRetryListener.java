/*
 * Calls loadBills with an empty month string and false, while ChargeRetryListener passes the
 * activity's queryMonth instead.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class BillRetryListener implements View.OnClickListener {
    final UserBillActivity activity;

    BillRetryListener(UserBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 首次加载失败后重试
        activity.loadBills("", false);
    }
}
