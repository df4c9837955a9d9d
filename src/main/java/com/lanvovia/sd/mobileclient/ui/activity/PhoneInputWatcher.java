/*
 * On every text change, passes the number field's length, the activity's clearButton and the field
 * itself to bindVisibility.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the pick-again icon while the number field has text.
 */
class PhoneInputWatcher implements TextWatcher {
    final PhoneNumQueryActivity activity;

    PhoneInputWatcher(PhoneNumQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Unlike the other watchers here, this one works in onTextChanged and passes the input
        // field as the third argument instead of null.
        activity.bindVisibility(s.length(), activity.clearButton, activity.phoneInput);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
