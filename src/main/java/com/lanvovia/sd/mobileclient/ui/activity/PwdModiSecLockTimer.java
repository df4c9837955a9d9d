/*
 * Keeps the lock state of PwdModiSecActivity in step with a countdown: every tick sets isLocked
 * and stores the whole seconds left in secondsRemaining, and onFinish clears isLocked, zeroes
 * secondsRemaining and resets clickCount to 0.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.CountDownTimer;

class PwdModiSecLockTimer extends CountDownTimer {
        @Override
        public void onFinish() {
            activity.clickCount = 0;
            activity.isLocked = false;
            activity.secondsRemaining = 0L;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            activity.isLocked = true;
            // Truncating division, so 59999 ms left stores 59.
            activity.secondsRemaining = millisUntilFinished / 1000L;
        }

        final PwdModiSecActivity activity;

        PwdModiSecLockTimer(PwdModiSecActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }
    }
