/*
 * Main-thread Handler that turns the result codes of the service-list request into loading-layout
 * states and adapter data on HasOpenedBaseServiceActivity. Codes 99999, 88888 and 19 all show the
 * error state, and code 18 carries the list itself.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.ui.widget.LoadState;

import java.util.List;

/**
 * 结果处理Handler
 */
class HasOpenedBaseServiceHandler extends Handler {

    final HasOpenedBaseServiceActivity activity;

    HasOpenedBaseServiceHandler(HasOpenedBaseServiceActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        Object msgObj = msg.obj;
        if (what == 99999) {
            activity.loadingLayout.setLoadingState(LoadState.ERROR);
        } else if (what == 88888) {
            activity.loadingLayout.setLoadingState(LoadState.ERROR);
        } else if (what == 18) {
            // The list is assigned before the null check, so a null payload clears services but
            // leaves the loading state and adapter untouched.
            activity.services = (List) msgObj;
            if (activity.services != null) {
                // An empty list shows the no-result state, yet the adapter still receives the
                // empty list so old rows are replaced.
                if (activity.services.size() == 0) {
                    activity.loadingLayout.setLoadingState(LoadState.NO_RESULT);

                } else {
                    activity.loadingLayout.setLoadingState(LoadState.FINISH);
                }
                activity.adapter.setItems(activity.services);             
            }
        } else if (what == 19) {
            activity.loadingLayout.setLoadingState(LoadState.ERROR);
        }
    }
}
