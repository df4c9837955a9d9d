/*
 * Handler for HousekeeperActivity results that closes the loading dialog and ends pull-to-refresh
 * with a status passed to finishRefresh. Codes 1 and 99999 end it with 2, while codes 2 and 3 end
 * it with 1 and then pass the payload to the flow-info or flow-list display.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.utils.DialogUtils;

/**
 * 结果处理Handler
 */
class HousekeeperHandler extends Handler {

    final HousekeeperActivity activity;

    HousekeeperHandler(HousekeeperActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int flag = msg.what;
        DialogUtils.dismissDialog(activity.loadingDialog);
        switch (flag) {
            case 1:
                activity.refreshHelper.finishRefresh(2,
                        System.currentTimeMillis());
                break;

            case 2:
                activity.refreshHelper.finishRefresh(1,
                        System.currentTimeMillis());
                activity.onFlowInfoLoaded(msg.obj);
                break;

            case 3:
                activity.refreshHelper.finishRefresh(1,
                        System.currentTimeMillis());
                activity.showFlowList(msg.obj);
                break;

            // Continues into default, which only breaks, so nothing else runs for this code.
            case 99999:
                activity.refreshHelper.finishRefresh(2,
                        System.currentTimeMillis());

            default:
                break;
        }

    }
}
