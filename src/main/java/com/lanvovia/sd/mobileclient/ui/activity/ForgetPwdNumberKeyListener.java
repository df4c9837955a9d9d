/*
 * Digit-only key listener tied to the forgot-password activity. It requests a numeric keyboard
 * and, through NumberKeyListener, drops any character outside 0 to 9.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class ForgetPwdNumberKeyListener extends NumberKeyListener {
    final ForgetPwdActivity activity;

    ForgetPwdNumberKeyListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    protected char[] getAcceptedChars() {
        return "0123456789".toCharArray();
    }
}
