/*
 * Enables the feedback activity's submit button only while the watched field holds at least one
 * non-whitespace character, checking again after every edit.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity activity) {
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
        // Trimming first means a field of only spaces, such as "   ", has length 0 and keeps the
        // button disabled.
        activity.submitButton.setEnabled(s.toString().trim().length() > 0);
    }
}
