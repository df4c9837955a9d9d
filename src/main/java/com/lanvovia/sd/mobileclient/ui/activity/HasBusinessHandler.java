/*
 * Passes each code 2 reply and its object to showRecords on the activity. Every other code puts
 * the loading layout into its error state.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.ui.widget.LoadState;

/**
 * 已办理业务处理器
 */
class HasBusinessHandler extends Handler {
    final HasBusinessActivity activity;

    HasBusinessHandler(HasBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int what = msg.what;
        Object obj = msg.obj;

        if (what == 2) {
            // obj is passed without any type check; showRecords decides how to read it.
            this.activity.showRecords(obj);
        } else {
            this.activity.loadingLayout.setLoadingState(LoadState.ERROR);
        }
    }
}
