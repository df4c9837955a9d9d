/*
 * Delivers load results to RechargeRecordsActivity: what 2 passes msg.obj to showRecords, and
 * every other what value sets loadingLayout to ERROR.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.ui.widget.LoadState;

class RechargeRecordsHandler extends Handler {
    final RechargeRecordsActivity activity;

    @Override
	public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // Because default covers every code but 2, an unknown message also shows the error state.
        switch (msg.what) {
            case 2: {
                activity.showRecords(msg.obj);
                break;
            }
            default: {
                activity.loadingLayout.setLoadingState(LoadState.ERROR);
                break;
            }
        }
    }

    RechargeRecordsHandler(final RechargeRecordsActivity activity) {
        this.activity = activity;
    }
}
