/*
 * Passes the package usage result to showPkgUsage when the code is 111111. Any other code sets the
 * loading layout to its error state. The base handler runs after either branch.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.ui.widget.LoadState;

class PkgRemainHandler extends Handler {
    final PkgRemainActivity activity;

    PkgRemainHandler(PkgRemainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 111111) {
            activity.showPkgUsage(msg.obj);
        } else {
            activity.loadingLayout.setLoadingState(LoadState.ERROR);
        }
        super.handleMessage(msg);
    }
}
