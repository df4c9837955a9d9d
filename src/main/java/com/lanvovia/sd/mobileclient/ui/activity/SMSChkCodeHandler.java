/*
 * Maps replies for SMSChkCodeActivity to result codes. Each message first dismisses
 * loadingDialog5; 99999 and 88888 only set a result (99999 also toasts), and 10010 checks a String
 * reply, finishing with 10113 on "1" and otherwise toasting the reply and setting 10114.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.utils.DialogUtils;

class SMSChkCodeHandler extends Handler {
    @Override
    public void handleMessage(final Message msg) {
        DialogUtils.dismissDialog(activity.loadingDialog5);
        int what = msg.what;
        Object obj = msg.obj;

        if (what == 99999) {
            activity.showToast("网络请求超时,请稍后再试!");
            activity.setResult(10111);
        } else if (what == 88888) {
            activity.setResult(10112);
        } else if (what == 10010) {
            if (obj instanceof String) {
                String reply = (String) obj;
                if (reply.equals("1")) {
                    activity.showToast("验证成功！");
                    activity.setResult(10113);
                    activity.finish();
                } else {
                    activity.showToast(reply);
                    activity.setResult(10114);
                    return;
                }
            } else {
                activity.showToast("验证短信码解析异常");
                activity.setResult(10115);
                return;
            }
        }
    }

    SMSChkCodeHandler(final SMSChkCodeActivity activity) {
        this.activity = activity;
    }

    final SMSChkCodeActivity activity;
}
