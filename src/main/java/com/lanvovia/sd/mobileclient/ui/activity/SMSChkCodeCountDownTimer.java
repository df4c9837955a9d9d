/*
 * Counts down on the SMS code button of SMSChkCodeActivity and also triggers the code request from
 * within the timer. Each tick shows the remaining whole seconds in getCodeTipBtn, greys getCodeBtn
 * and disables it; onFinish restores the colour, hides the tip and re-enables the button.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;

class SMSChkCodeCountDownTimer extends CountDownTimer {
    @Override
    public void onFinish() {
        activity.getCodeBtn.setTextColor(activity.getResources().getColor(R.color.tip_color));
        activity.getCodeTipBtn.setVisibility(View.GONE);
        activity.getCodeBtn.setText("\u70B9\u51FB\u83B7\u53D6");
        activity.getCodeBtn.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getCodeTipBtn.setVisibility(View.VISIBLE);
        activity.getCodeBtn.setTextColor(activity.getResources().getColor(R.color.gray_tip_color));
        activity.getCodeBtn.setText("\u91CD\u65B0\u83B7\u53D6");
        activity.getCodeTipBtn.setText((new StringBuilder("(")).append(millisUntilFinished / 1000L).append("\u79D2)").toString());
        // The request fires only while getCodeBtn is still enabled; since each tick disables it
        // right after this check, only a tick that finds it enabled sends one, and an empty user
        // phone sends none.
        String s = MainApplication.getInstance().getUserPhone();
        if (!TextUtils.isEmpty(s) && activity.getCodeBtn.isEnabled())
            SMSChkCodeActivity.requestSmsCodeFor(activity, s);
        // Disabling comes after the check above; moving it earlier would stop the request from
        // ever being sent.
        activity.getCodeBtn.setEnabled(false);
    }

    SMSChkCodeCountDownTimer(SMSChkCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    final SMSChkCodeActivity activity;
}
