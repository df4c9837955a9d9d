/*
 * Starts a mail SSO registration request for a logged-in user. It shows a loading dialog, then
 * sends a request through ActionRequester with a MailRegisterResolver that reports to
 * MailRegisterHandler. That handler dismisses the dialog when any message arrives.
 */
package com.lanvovia.sd.mobileclient.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.ui.resolver.MailRegisterResolver;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

public class MailSsoRegistrar {
    private Context context;
    /**
     * Package-private so MailRegisterHandler can dismiss it when a reply arrives.
     */
    Dialog progressDialog;

    public MailSsoRegistrar(Context context) {
        this.context = context;
    }

    private Handler handler = new MailRegisterHandler(this);

    final void onMessage(Message msg) {
    }

    public void registerMail() {
        // Returns silently when not logged in, so no dialog is shown and no request is made.
        if (!MainApplication.getInstance().isLoggedIn()) {
            return;
        }
        progressDialog = DialogUtils.showLoadingDialog(context);
        ActionRequester.get(context,
                "jsonParam=[{\"dynamicURI\":\"/mail139\",\"dynamicParameter\":{\"method\":\"ssoRegistMail\",}"
                        + ",\"dynamicDataNodeName\":\"ssoRegistMail_node\"}]",
                new MailRegisterResolver(handler));
    }
}
