/*
 * Timer task that clears HomeActivity's exit flag when it fires, ending the window in which exit
 * is armed.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import java.util.TimerTask;

/**
 * 退出守护
 */
class HomeResumeTimerTask extends TimerTask {
    final HomeActivity activity;

    HomeResumeTimerTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitArmed = false; // 取消退出
    }
}
