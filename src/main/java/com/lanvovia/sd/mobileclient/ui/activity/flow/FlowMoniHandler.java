/*
 * Runs on the handler's thread and turns message 74565, which carries an app list sampled by
 * FlowMoniRunnable, into adapter updates on FlowMoniAcitvity.
 */
package com.lanvovia.sd.mobileclient.ui.activity.flow;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class FlowMoniHandler extends Handler {

    final FlowMoniAcitvity activity;

    FlowMoniHandler(FlowMoniAcitvity flowActivity) {
        this.activity = flowActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 74565:
                List list = (List) msg.obj;
                // A null list leaves the app adapter's data unchanged, but the flow adapter is
                // still refreshed from activity.appList.
                if (null != list) {
                    activity.appAdapter.setApps(list);
                }

                activity.flowAdapter.setItems(activity.appList);
                break;
            default:
                break;
        }
    }
}
