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
            case 16777216:
                activity.initHistoryListView(mag.obj);
                break;
            case 16777217:
                activity.loadingLayout2.setLoadingState(LoadState.ERROR);
                break;
            case 16777218:
                activity.loadingLayout2.setLoadingState(LoadState.ERROR);
                break;
            default:
                break;
        }
    }

}
