/*
 * Handler subclass that passes every message to LoadingActivity.handleMessage; the activity
 * creates it in a field initializer, so it uses the looper of the thread that constructs the
 * activity.
 */
package com.lanvovia.sd.mobileclient;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
    final LoadingActivity activity;

    LoadingHandler(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.handleMessage(msg);
    }
}
