/*
 * Handles replies for MailSsoRegistrar: each message first dismisses the registrar's progress
 * dialog, and only what == 0 is then forwarded to the registrar's onMessage.
 */
package com.lanvovia.sd.mobileclient.ui;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.utils.DialogUtils;

class MailRegisterHandler extends Handler {
    final MailSsoRegistrar owner;

    MailRegisterHandler(MailSsoRegistrar s) {
        owner = s;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DialogUtils.dismissDialog(owner.progressDialog);

        switch (msg.what) {
            case 0:
                owner.onMessage(msg);

                break;
            default:

                break;
        }
    }

}
