/*
 * Timer job that, once the fragment is attached, posts message 1 to its delayed handler, then
 * cancels and clears the shared timer.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import java.util.TimerTask;

class DataPollTask extends TimerTask {
    final MyMobileFragment page;

    DataPollTask(MyMobileFragment _p) {
        page = _p;
    }

    @Override
    public void run() {
        if (page.isAdded()) {
            page.delayedHandler.sendEmptyMessage(1);
            page.pollTimer.cancel();
            page.pollTimer = null;
        }
    }
}
