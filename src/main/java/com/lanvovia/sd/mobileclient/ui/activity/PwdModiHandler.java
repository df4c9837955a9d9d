/*
 * Handles replies for PwdModiAcitvity. After the shared reset of the views, 99999 shows a fixed
 * toast, 88888 does nothing more, and a 10011 String reply is checked: the exact text "1" forwards
 * the stored oldPwd and newPwd to gotoPwdModiSec, and any other text becomes a toast. Other codes,
 * and 10011 with a non-String payload, change nothing past the reset.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

class PwdModiHandler extends Handler {
        PwdModiHandler(PwdModiAcitvity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            Object obj = msg.obj;
            // Every message first shows the button and hides the loading layout, so any reply
            // ends the loading state.
            activity.nextButton.setVisibility(View.VISIBLE);
            activity.loadingLayout3.setVisibility(View.GONE);
            if (what == 99999)
                activity.showToast("\u7F51\u7EDC\u8BF7\u6C42\u8D85\u65F6,\u8BF7\u7A0D\u540E\u518D\u8BD5!");
            else
            if (what != 88888)
            {
                if (what == 10011)
                {
                    // A non-String payload under 10011 is dropped with no toast.
                    if (obj instanceof String)
                    {
                        String string = (String)obj;
                        // Only the exact string "1" counts as success; " 1" with surrounding
                        // spaces is not equal and goes to the toast path instead.
                        if (string.equals("1"))
                        {
                            String oldPassword = activity.oldPwd;
                            boolean oldEmpty = TextUtils.isEmpty(oldPassword);
                            // Both stored passwords must be non-empty before moving on; if either
                            // is empty the reply is consumed with no toast and no navigation.
                            if (!oldEmpty)
                            {
                                String newPassword = activity.newPwd;
                                boolean newEmpty = TextUtils.isEmpty(newPassword);
                                if (!newEmpty)
                                {
                                    String oldValue = activity.oldPwd;
                                    String newValue = activity.newPwd;
                                    activity.gotoPwdModiSec(oldValue, newValue);
                                }
                            }
                            return;
                        }
                        // A message about the phone number means the old password did not match
                        String str;
                        if(string.contains("手机号码")) {
                            str = "原服务密码错误，请检查后重试";
                        } else {
                            str = string;
                        }
                        activity.showToast(str);
                        return;
                    }
                }
            }
        }

        final PwdModiAcitvity activity;
    }
