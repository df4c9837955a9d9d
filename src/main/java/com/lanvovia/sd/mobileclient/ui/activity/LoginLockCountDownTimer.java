/*
 * Countdown that keeps the login activity locked while it runs. Each tick sets timerLocked and
 * stores the whole seconds left; finishing clears the lock, the seconds and clickCount.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.CountDownTimer;

class LoginLockCountDownTimer extends CountDownTimer {
    final LoginActivity activity;

    LoginLockCountDownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.clickCount = 0;
        activity.timerLocked = false;
        activity.remainSeconds = 0L;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.timerLocked = true;
        // Integer division truncates, so 4,500 ms left is stored as 4.
        activity.remainSeconds = millisUntilFinished / 1000;
    }
}
