/*
 * Checks the typed number and, if it passes, hides the keyboard and starts the location query;
 * empty or invalid input only shows a toast.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.utils.AppUtils;

class PhoneQueryButtonListener implements View.OnClickListener {
    final PhoneNumQueryActivity activity;

    PhoneQueryButtonListener(PhoneNumQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Spaces are removed everywhere, not only at the ends, so "12 34" is checked as "1234".
        String number = activity.phoneInput.getText().toString().replace(" ", "").trim();
        // The empty check comes first, so a blank field gets its own message instead of the
        // invalid-number one.
        if (number.length() == 0) {
            activity.showToast("手机号码不能为空，请输入");
        } else if (!AppUtils.isMobileNumber(number)) {
            activity.showToast("请输入正确的手机号码！");
        } else {
            PhoneNumQueryActivity.hideKeyboardFor(activity, v);
            PhoneNumQueryActivity.queryLocation(activity, number);
        }
    }
}
