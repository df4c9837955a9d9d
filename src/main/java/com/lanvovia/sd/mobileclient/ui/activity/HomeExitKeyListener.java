/*
 * Dialog key listener on HomeActivity that treats Back as a request to leave: it closes the update
 * dialog and finishes the activity.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 按键事件
 */
class HomeExitKeyListener implements DialogInterface.OnKeyListener {
    final HomeActivity activity;

    HomeExitKeyListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 消失升级对话框
            activity.dismissUpdateDialog();
            // 关闭
            activity.finish();
            flag = true;
        }

        // True only for Back, so the dialog does not handle that key again; other keys keep their
        // default handling.
        return flag;

    }
}
