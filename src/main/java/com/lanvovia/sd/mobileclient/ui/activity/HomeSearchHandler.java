/*
 * Main-thread Handler that routes HomeSearchActivity's result codes to its UI methods after
 * dismissing the loading dialog.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

class HomeSearchHandler extends Handler {
    final HomeSearchActivity activity;

    HomeSearchHandler(HomeSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every message, unknown codes included, before dispatch.
        DialogUtils.dismissDialog(activity.loadingDialog2);
        switch (msg.what) {
        case 22:
            activity.onResultLoaded(msg.obj);
            break;

        case 33:
            activity.loadingLayout.setLoadingState(LoadState.ERROR);
            break;

        case 1011:
            activity.showSearchResult(msg.obj);
            break;

        // Code 10222 is sent by the history runnable after it refills the results list.
        case 10222:
            activity.resetEmptyView();
            break;

        default:
            break;
        }
        super.handleMessage(msg);
    }

}
