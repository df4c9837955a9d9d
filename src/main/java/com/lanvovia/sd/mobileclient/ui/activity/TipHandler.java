/*
 * Holds one tip text fixed at construction and toasts it through SettingActivity's showToast each
 * time a message arrives.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

/** Shows its tip on SettingActivity for any message. */
class TipHandler extends Handler {
    final SettingActivity owner;
    private final String tip;

    TipHandler(SettingActivity owner, String tip) {
        this.owner = owner;
        this.tip = tip;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message's what and obj are ignored.
        owner.showToast(tip);
    }
}
