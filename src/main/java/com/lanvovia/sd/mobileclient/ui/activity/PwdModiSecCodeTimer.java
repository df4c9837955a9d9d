/*
 * Drives the countdown on the verification code button of PwdModiSecActivity. Each onTick disables
 * getVerCodeBtn, greys its text and shows the remaining whole seconds in getVerCodeTipBtn;
 * onFinish hides the tip, restores the tip colour and re-enables the button. Duration and tick
 * interval come from the constructor and go straight to CountDownTimer.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.lanvovia.sd.mobileclient.R;

class PwdModiSecCodeTimer extends CountDownTimer {
        @Override
        public void onFinish() {
            activity.getVerCodeBtn.setTextColor(activity.getResources().getColor(R.color.tip_color));
            activity.getVerCodeTipBtn.setVisibility(View.GONE);
            activity.getVerCodeBtn.setText("\u70B9\u51FB\u83B7\u53D6");
            activity.getVerCodeBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            activity.getVerCodeTipBtn.setVisibility(View.VISIBLE);
            activity.getVerCodeBtn.setTextColor(activity.getResources().getColor(R.color.gray_tip_color));
            activity.getVerCodeBtn.setText("\u91CD\u65B0\u83B7\u53D6");
            // Integer division truncates, so 4999 ms left shows 4.
            activity.getVerCodeTipBtn.setText("(" + millisUntilFinished / 1000L + "\u79D2)");
            activity.getVerCodeBtn.setEnabled(false);
        }

        final PwdModiSecActivity activity;

        PwdModiSecCodeTimer(PwdModiSecActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }
    }
