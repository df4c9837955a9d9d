/*
 * Handler that receives request results for CustomerManagerActivity. Every message first dismisses
 * the activity's loading dialog; what 99999 and 88888 show a network toast, 1 is ignored, and 2
 * passes msg.obj to showCustomerInfo.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

/**
 * 客户关联管理
 *
 */
class CustomerManagerHandler extends Handler {
    final CustomerManagerActivity activity;

    CustomerManagerHandler(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        // Runs before the code check, so the dialog also closes for codes that none of the
        // branches handle.
        DialogUtils.dismissDialog(activity.loadingDialog);
        if (what == 99999) {
            MainApplication.getInstance().showToast("请检查网络设置");
        } else if (what == 88888) {
            MainApplication.getInstance().showToast("网络异常");
        } else if (what == 1) {
            // 失败时不做处理
        } else if (what == 2) {
            activity.showCustomerInfo(msg.obj);
        }
    }
}
