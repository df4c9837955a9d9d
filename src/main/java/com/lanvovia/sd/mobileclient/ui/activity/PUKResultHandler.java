/*
 * Handles PUK query results on the main thread. The loading dialog is dismissed for every message,
 * the network codes show an application-wide toast, and code 2 passes its payload to
 * showPukResult.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

class PUKResultHandler extends Handler {

    final PUKActivity activity;

    PUKResultHandler(PUKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int whichInterface = msg.what;
        // Dismissed first, so the dialog also closes for codes that have no further handling.
        DialogUtils.dismissDialog(activity.loadingDialog);
        if (whichInterface == 99999) {
            MainApplication.getInstance().showToast("请检查网络设置");
        } else if (whichInterface == 88888) {
            MainApplication.getInstance().showToast("网络异常");

        } else if (whichInterface == 1) {

        } else if (whichInterface == 2) {
            activity.showPukResult(msg.obj);
        }
    }
}
