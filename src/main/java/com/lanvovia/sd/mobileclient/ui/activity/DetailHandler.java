/*
 * Every message reaches showDetails, so any what code other than 8947848, including unlisted ones,
 * gives null.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {
    final CommonDetailActivity activity;

    DetailHandler(CommonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 8947848 carries the BillDetailResult; a failure (4473924, 88888, 99999) shows the error state.
        activity.showDetails(msg.what == 8947848 ? msg.obj : null);
    }
}
