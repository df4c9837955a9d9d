/*
 * Applies results of the stall list request to the part-stall screen. The network codes switch the
 * loading layout to error. Code 4 shows either the no-result state or the list in stallAdapter.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.List;

class PartStallHandler extends Handler {
    final PartStallActivity activity;

    PartStallHandler(PartStallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message mag) {
        super.handleMessage(mag);
        int whichInterface = mag.what;
        Object object = mag.obj;
        if (whichInterface == 99999) {// 请求超时
            activity.loadingLayout.setLoadingState(LoadState.ERROR);
        } else if (whichInterface == 88888) {
            activity.loadingLayout.setLoadingState(LoadState.ERROR);
        } else if (whichInterface == 4) {
            // Code 4 must carry a List, or the cast throws.
            List stallList = (List) object;
            // A list that isListEmpty rejects shows the no-result state and returns before
            // stallAdapter is called, so the adapter keeps its previous data.
            if (AppUtils.isListEmpty(stallList)) {
                activity.loadingLayout.setLoadingState(LoadState.NO_RESULT);
                return;
            }
            activity.loadingLayout.setLoadingState(LoadState.FINISH);
            activity.stallAdapter.setData(stallList);
        }

    }
}
