/*
 * After each edit of the SMS code field, passes its length and delImage to the activity's
 * bindVisibility; beforeTextChanged and onTextChanged do nothing.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SmsCodeWatcher implements TextWatcher {
    final SMSChkCodeActivity activity;

    SmsCodeWatcher(SMSChkCodeActivity activity) {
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
        // 有内容时显示删除按钮
        activity.bindVisibility(s.length(), activity.delImage, null);
    }
}
