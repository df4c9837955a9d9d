/*
 * Key listener for the PwdModiSecHandler success dialog that swallows the back key and hands every
 * other key back to the dialog's default handling.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PwdModiSecKeyListener implements android.content.DialogInterface.OnKeyListener {
        PwdModiSecKeyListener(PwdModiSecHandler handler) {
            this.handler = handler;
        }

        // Consumes the back key so the dialog cannot be dismissed with it
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK)
                return true;
            else
                return false;
        }

        final PwdModiSecHandler handler;
    }
