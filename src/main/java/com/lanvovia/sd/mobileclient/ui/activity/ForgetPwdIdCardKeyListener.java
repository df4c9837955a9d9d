/*
 * Limits the field it is set on to the digits 0 to 9 and the letter x or X.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class ForgetPwdIdCardKeyListener extends NumberKeyListener {
    final ForgetPwdActivity activity;

    ForgetPwdIdCardKeyListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getInputType() {
        // Uses the text class rather than the number class, so the soft keyboard can offer the
        // letter X, which a numeric keyboard lacks.
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    protected char[] getAcceptedChars() {
        return "0123456789xX".toCharArray();
    }
}
