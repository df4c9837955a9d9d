/*
 * Handler for the month result of HouseReportActivity: every message stops the refresh animation
 * and closes the loading dialog, and code 2 passes its payload to handleMonthResult.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.utils.DialogUtils;

/**
 * 结果处理Handler
 */
class HouseReportDataHandler extends Handler {

    final HouseReportActivity activity;

    HouseReportDataHandler(HouseReportActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        int flag = msg.what;
        activity.stopRefreshAnimation(activity.refreshYbView);
        DialogUtils.dismissDialog(activity.loadingDialog3);
        switch (flag) {
            case 2:
                activity.handleMonthResult(msg.obj);
                break;

            default:
                break;
        }

    }
}
