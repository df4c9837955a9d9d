/*
 * Validates the phone number typed on the attribution screen when the button is clicked. It shows
 * a toast if the field is empty or if AppUtils.isMobileNumber rejects the trimmed text.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.lanvovia.sd.mobileclient.utils.AppUtils;

class AttributionClickListener implements View.OnClickListener {
    final AttributionActivity activity;

    AttributionClickListener(AttributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The empty check uses the raw text, so an input of only spaces passes here and reaches
        // the format check as an empty trimmed string.
        if (TextUtils.isEmpty(this.activity.numberInput.getText())) {
            this.activity.showToast("手机号码不能为空，请输入");
        } else {
            // 校验手机号码的合法性
            if (!AppUtils.isMobileNumber(this.activity.numberInput.getText().toString().trim())) {
                this.activity.showToast("请输入正确的手机号码！");
            }
        }
    }
}
