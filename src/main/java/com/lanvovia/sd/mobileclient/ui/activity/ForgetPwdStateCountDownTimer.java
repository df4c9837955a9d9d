/*
 * Keeps the SMS code lockout state on the activity. Each tick sets lockedOut and stores the whole
 * seconds left; finishing clears lockedOut, zeroes the seconds and resets sendCount to 0.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.CountDownTimer;

/**
 * 验证码锁定倒计时
 */
class ForgetPwdStateCountDownTimer extends CountDownTimer {
    final ForgetPwdActivity activity;

    ForgetPwdStateCountDownTimer(ForgetPwdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.sendCount = 0;
        this.activity.lockedOut = false;
        this.activity.remainingSeconds = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.lockedOut = true;
        // Whole seconds only, e.g. 125400 ms left stores 125.
        this.activity.remainingSeconds = millisUntilFinished / 1000;
    }
}
