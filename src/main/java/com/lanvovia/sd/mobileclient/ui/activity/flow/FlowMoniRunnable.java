/*
 * Samples network-using apps on a background thread through collectInternetApps. Each sample goes
 * to the activity's handler thread, where it is appended to a bounded history and sent as message
 * 74565 for FlowMoniHandler to display.
 */
package com.lanvovia.sd.mobileclient.ui.activity.flow;

import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.util.List;

/**
 * 流量监控线程
 *
 */
class FlowMoniRunnable implements Runnable {

    final FlowMoniAcitvity activity;

    FlowMoniRunnable(FlowMoniAcitvity flowActivity) {
        this.activity = flowActivity;
    }


    @Override
    public void run() {
        // Runs until the screen is closed; interruption is only printed. A sample is taken about
        // once per second.
        while (!activity.isFinishing() && !activity.destroyed) {
            final List list = activity.collectInternetApps();
            LogUtils.d("FlowMoniActivity", "isPauseThread =" + activity.isLoading);
            // Posting moves the isLoading check and the list changes onto the handler's thread;
            // while isLoading is true the sample is dropped.
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isLoading) {
                        // Once the history holds maxDayIndex + 1 entries, the oldest is removed
                        // before adding, e.g. maxDayIndex 6 with 7 entries drops index 0 and stays
                        // at 7.
                        if (activity.dailyFlowLists.size() - 1 >= activity.maxDayIndex) {
                            activity.dailyFlowLists.remove(0);
                        }
                        activity.dailyFlowLists.add(list);
                        activity.handler.sendMessage(activity.handler
                                .obtainMessage(74565, list));
                    }
                }
            });
            
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
