/*
 * Drives the resend button for the SMS code on the forgot-password screen. While the timer ticks,
 * it disables and greys the button, labels it for resending and shows the seconds left beside it.
 * When the timer finishes, it restores the tip colour, hides the seconds and re-enables the button
 * with a get-code label.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.lanvovia.sd.mobileclient.R;

/**
 * 短信发送倒计时
 */
class ForgetPwdCodeCountDownTimer extends CountDownTimer {
    final ForgetPwdActivity activity;

    ForgetPwdCodeCountDownTimer(ForgetPwdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.regetCodeView.setTextColor(this.activity.getResources().getColor(R.color.tip_color));
        this.activity.afreshPwdTitleView.setVisibility(View.GONE);
        this.activity.regetCodeView.setText("点击获取");
        this.activity.regetCodeView.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.afreshPwdTitleView.setVisibility(View.VISIBLE);
        this.activity.regetCodeView.setTextColor(this.activity.getResources().getColor(R.color.gray_tip_color));
        this.activity.regetCodeView.setText("重新获取");
        // Seconds come from integer division of the remaining milliseconds, e.g. 59999 ms left
        // shows "(59秒)".
        this.activity.afreshPwdTitleView.setText("(" + millisUntilFinished / 1000 + "秒)");
        this.activity.regetCodeView.setEnabled(false);
    }
}
