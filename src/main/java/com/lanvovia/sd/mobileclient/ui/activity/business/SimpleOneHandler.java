/*
 * Handles results for SimpleOneBusinessActivity. Each message first dismisses the loading dialog,
 * and then its code picks the reaction: a network toast, a toast of msg.obj's text, a success
 * toast followed by initDialog, or showFailDialog with msg.obj.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

class SimpleOneHandler extends Handler {
    final SimpleOneBusinessActivity activity;

    SimpleOneHandler(SimpleOneBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs before the switch, so the dialog closes even for codes that have no case.
        DialogUtils.dismissDialog(activity.loadingDialog);
        switch (msg.what) {
            case 99999:
                MainApplication.getInstance().showToast("请检查网络设置");
                break;
            case 88888:
                MainApplication.getInstance().showToast("网络异常");
                break;
            case 1:
                MainApplication.getInstance().showToast(msg.obj != null ? msg.obj.toString() : "");
                break;
            case 559240:
                MainApplication.getInstance().showToast("办理成功！");
                activity.initDialog();
                break;
            case 279620:
                // msg.obj is cast to String, and a null obj becomes an empty message.
                activity.showFailDialog(msg.obj != null ? (String) msg.obj : "");
                break;
        }
    }
}
