/*
 * Routes query messages for the key-back screen. Code 111111 passes the result object to
 * onQueryFinished, code 22222 puts loadingLayout2 into the error state, and any other code is
 * ignored.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.ui.widget.LoadState;

class MyKeyBackHandler extends Handler {
    final MyKeyBackActivity activity;

    MyKeyBackHandler(MyKeyBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message mag) {

        switch (mag.what) {
            case 111111:
                activity.onQueryFinished(mag.obj);
                break;
            case 22222:
                activity.loadingLayout2.setLoadingState(LoadState.ERROR);
                break;
            default:
                break;
        }
    }

}
