/*
 * Forwards every change of the login-type radio group to toggleLoginType, whichever button was
 * checked.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.widget.RadioGroup;

class LoginTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginTypeChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.toggleLoginType();
    }
}
