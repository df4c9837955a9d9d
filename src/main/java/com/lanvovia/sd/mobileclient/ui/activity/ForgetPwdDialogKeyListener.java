/*
 * Key listener for the password-reset success dialog. It consumes Back by returning true, so Back
 * cannot dismiss the dialog, and returns false for every other key so those keys are handled
 * normally.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ForgetPwdDialogKeyListener implements DialogInterface.OnKeyListener {
    final ForgetPwdHandler activity;

    ForgetPwdDialogKeyListener(ForgetPwdHandler activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
