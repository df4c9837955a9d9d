/*
 * After each edit of the repeated new-password field, passes its current length and secNewPwdClear
 * to the activity's bindVisibility; the before and during callbacks are empty.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SecNewPwdWatcher implements TextWatcher {
    final PwdModiAcitvity activity;

    SecNewPwdWatcher(PwdModiAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length counts every character, so a field of only spaces still gives a length above
        // 0.
        activity.bindVisibility(s.length(), activity.secNewPwdClear, null);
    }
}
