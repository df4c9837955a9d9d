/*
 * Handler for the combo result of HouseTaoCanActivity: it closes the loading dialog on every
 * message, and for code 2 hands the payload to handleComboResult and then shows the flow hint
 * layout.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.sd.mobileclient.utils.DialogUtils;

/**
 * 结果处理Handler
 */
class HouseTaoCanHandler extends Handler {

    final HouseTaoCanActivity activity;

    HouseTaoCanHandler(HouseTaoCanActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        int flag = msg.what;
        DialogUtils.dismissDialog(activity.loadingDialog4);
        switch (flag) {
            case 2:
                activity.handleComboResult(msg.obj);
                activity.flowHintLayout.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

    }
}
