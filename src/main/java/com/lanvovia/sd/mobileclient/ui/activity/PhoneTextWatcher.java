package com.lanvovia.sd.mobileclient.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Number box of ChargeActivity: offers the matching cached numbers and shows the clear icon while there is text.
 */
class PhoneTextWatcher implements TextWatcher {
    final ChargeActivity activity;

    PhoneTextWatcher(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.filterPhones(s.toString());
        activity.bindVisibility(true, activity.phoneClearIcon, activity.phoneInput);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
