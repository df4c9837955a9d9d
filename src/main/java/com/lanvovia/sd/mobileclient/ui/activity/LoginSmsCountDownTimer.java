/*
 * Countdown for the code-request button on the login screen. While it runs, the button is
 * disabled, grayed and relabeled, and a tip shows the seconds left; on finish the tip is hidden
 * and the button is enabled again with its tip color and original label.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.lanvovia.sd.mobileclient.R;

class LoginSmsCountDownTimer extends CountDownTimer {
    final LoginActivity activity;

    LoginSmsCountDownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.afreshPwdView.setTextColor(activity.getResources().getColor(R.color.tip_color));
        activity.afreshPwdTipView.setVisibility(View.GONE);
        activity.afreshPwdView.setText("点击获取");
        activity.afreshPwdView.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The seconds tip is visible only when loginMode is 0 and hidden for every other mode.
        if (activity.loginMode == 0) {
            activity.afreshPwdTipView.setVisibility(View.VISIBLE);
        } else {
            activity.afreshPwdTipView.setVisibility(View.GONE);
        }
        activity.afreshPwdView.setTextColor(activity.getResources().getColor(R.color.gray_tip_color));
        activity.afreshPwdView.setText("重新获取");
        // Whole seconds, truncated, so 59,800 ms left shows as (59秒).
        activity.afreshPwdTipView.setText("(" + millisUntilFinished / 1000 + "秒)");
        activity.afreshPwdView.setEnabled(false);
    }
}
