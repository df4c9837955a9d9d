/*
 * Key listener on the mandatory update dialog: Back finishes HomeActivity and is consumed, so Back
 * closes the activity rather than just the dialog; other keys are not consumed.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 按键事件
 */
class HomeUpdateKeyListener implements DialogInterface.OnKeyListener {
    final HomeMessageHandler handler;

    HomeUpdateKeyListener(HomeMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handler.activity.finish();
            flag = true;
        }

        return flag;

    }
}
