/*
 * Confirm-button listener for the success dialog built by PwdModiSecHandler: it dismisses the
 * dialog, sets result code 301 on the handler's activity and finishes it.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.utils.DialogConfig;

class PwdModiSecDialogClickListener implements android.view.View.OnClickListener {
        PwdModiSecDialogClickListener(PwdModiSecHandler handler, DialogConfig config) {
            this.handler = handler;
            dialog = config;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
            handler.activity.setResult(301);
            handler.activity.finish();
        }

        final PwdModiSecHandler handler;
        /**
         * The same DialogConfig this listener was registered on.
         */
        private final DialogConfig dialog;
    }
