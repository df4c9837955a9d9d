/*
 * Title-bar handler that finishes the key-back activity for any title button, since the view id is
 * not checked.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class MyKeyBackCloseListener implements TitleBtnListener {
    final MyKeyBackActivity activity;

    MyKeyBackCloseListener(MyKeyBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View v) {
        activity.finish();
    }
}
