/*
 * Turns network-result messages into UI feedback for ChoosedMultiBusinessActivity. Every message
 * first closes the activity's loadingDialog, and then its what code picks the response: a
 * network-unavailable toast, the success dialog, or the failure dialog.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.utils.DialogUtils;

class ChoosedMultiBusinessHandler extends Handler {
    final ChoosedMultiBusinessActivity activity;

    ChoosedMultiBusinessHandler(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        DialogUtils.dismissDialog(this.activity.loadingDialog);
        // Codes 99999 and 88888 show the same toast, and codes not listed here only close the
        // dialog.
        if (what == 99999) {
            this.activity.showToast("网络连接不可用，请检查后重试！");
        } else if (what == 88888) {
            this.activity.showToast("网络连接不可用，请检查后重试！");
        } else if (what == 8) {
            this.activity.showSuccessDialog();
        } else if (what == 9) {
            String value = "";
            // A failure message whose obj is not a String still opens the failure dialog, with
            // empty detail text.
            if ((msg.obj instanceof String)) {
                value = (String) msg.obj;
            }
            this.activity.showFailDialog(value);
        }
    }
}
