/*
 * Handler for the day result of HouseReportActivity: every message stops the refresh animation on
 * refreshRbView and closes the loading dialog; code 2 passes its payload to handleDayResult, other
 * codes only end the loading UI.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.utils.DialogUtils;

/**
 * 结果处理Handler
 */
class HouseReportHandler extends Handler {

    final HouseReportActivity activity;

    HouseReportHandler(HouseReportActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        int flag = msg.what;
        activity.stopRefreshAnimation(activity.refreshRbView);
        DialogUtils.dismissDialog(activity.loadingDialog3);
        switch (flag) {
            case 2:
                activity.handleDayResult(msg.obj);
                break;

            default:
                break;
        }

    }
}
