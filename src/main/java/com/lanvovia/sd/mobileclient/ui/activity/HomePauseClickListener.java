/*
 * Toggles the update download between paused and running for HomeActivity, with tabReady recording
 * the paused state.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.model.ResultRecord;

/**
 * 暂停与继续
 */
class HomePauseClickListener implements View.OnClickListener {

    final HomeActivity activity;
    private final ResultRecord info;

    HomePauseClickListener(HomeActivity activity, ResultRecord info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // When running, cancel the task and relabel the button; when paused, restart by
        // downloading again from the update URL of the same ResultRecord, with the file name taken
        // from that URL.
        if (!activity.tabReady) {
            activity.pauseButton.setText("继续");
            activity.tabReady = true;
            if (activity.downloadTask != null) {
                activity.downloadTask.cancel(true);
            }
        } else {
            activity.tabReady = false;
            activity.pauseButton.setText("暂停");
            activity.downloadFile(activity.getUpdateUrl(info), activity.extractFileName(activity.getUpdateUrl(info)));
        }

    }
}
