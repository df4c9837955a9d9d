/*
 * Calls loadBills with false and the activity's queryMonth, which is read at click time rather
 * than when the listener was built.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class ChargeRetryListener implements View.OnClickListener {
    final UserBillActivity activity;

    ChargeRetryListener(UserBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 重新加载所选月份
        activity.loadBills(activity.queryMonth, false);
    }
}
