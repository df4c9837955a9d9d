/*
 * Handles replies for PwdModiSecActivity. After the shared reset, 99999 shows a fixed toast and a
 * 10011 String reply is checked: empty gives a fixed failure toast, "1" after trimming opens a
 * one-button dialog, and any other text is toasted as is. The dialog gets a
 * PwdModiSecDialogClickListener for its confirm button and a PwdModiSecKeyListener, both holding
 * this handler to reach the activity.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.DialogConfig;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

class PwdModiSecHandler extends Handler {
        PwdModiSecHandler(PwdModiSecActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            Object obj = msg.obj;
            // Every message restores the button and hides the confirming layout before any
            // branch.
            activity.confirmBtn.setVisibility(View.VISIBLE);
            activity.confirmingLayout.setVisibility(View.GONE);
            if (what == 99999) {
                String str = "\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6,\u8bf7\u7a0d\u540e\u518d\u8bd5!";
                activity.showToast(str);
            } else
            if (what != 88888 && what == 10011 && (obj instanceof String)) {
                String s = (String)obj;
                if (!AppUtils.isNullOrEmpty(s)) {
                    String trimmed = s.trim();
                    // Trimming lets " 1 " count as success, while a failure toast shows the
                    // untrimmed text.
                    if ("1".equals(trimmed)) {
                        String successText = "\u5BC6\u7801\u4FEE\u6539\u6210\u529F,\u8BF7\u4F7F\u7528\u65B0\u7684\u5BC6\u7801\u767B\u5F55!";
                        final DialogConfig config = new DialogConfig(successText);
                        PwdModiSecDialogClickListener clickListener = new PwdModiSecDialogClickListener(this, config);
                        config.setConfirmListener(clickListener);
                        // With back presses consumed, leaving the dialog goes through the confirm
                        // listener, which finishes the activity with result 301.
                        PwdModiSecKeyListener keyListener = new PwdModiSecKeyListener(this);
                        config.setOnKeyListener(keyListener);
                        DialogUtils.showOneButtonDialog(activity, config);
                    } else {
                        activity.showToast(s);
                    }
                } else {
                    String failText = "\u5BC6\u7801\u91CD\u7F6E\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5\uFF01";
                    activity.showToast(failText);
                }
            }
        }

        final PwdModiSecActivity activity;
    }
