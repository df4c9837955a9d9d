/*
 * Click listener that starts RechargeRecordsActivity.loadRecords on any click, whichever view it
 * is attached to.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class RechargeRecordsClickListener implements View.OnClickListener {

    @Override
	public void onClick(View view) {
        activity.loadRecords();
    }

    RechargeRecordsClickListener(RechargeRecordsActivity recordsActivity) {
        activity = recordsActivity;

    }

    final RechargeRecordsActivity activity;
}
