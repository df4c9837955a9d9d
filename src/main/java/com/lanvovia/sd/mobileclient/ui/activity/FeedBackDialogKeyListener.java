/*
 * Key listener for the feedback-success dialog. It consumes the Back key by returning true, so
 * Back cannot close the dialog, and returns false for every other key.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class FeedBackDialogKeyListener implements DialogInterface.OnKeyListener {
    final FeedBackHandler activity;

    FeedBackDialogKeyListener(FeedBackHandler activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
