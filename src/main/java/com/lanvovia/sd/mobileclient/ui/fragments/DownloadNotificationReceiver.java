/*
 * Toggles the APK download from the notification when the custom broadcast action arrives. A
 * cancelled task is restarted with the pause icon shown. A running task gets the begin icon, a
 * notification refresh, and cancel(true).
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvovia.sd.mobileclient.R;

class DownloadNotificationReceiver extends BroadcastReceiver {

  final SettingFragment owner;

  DownloadNotificationReceiver(SettingFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("com.sdmcc.receiver.notification")) {
      // 暂停或者开始下载
      if (owner.downloadTask != null) {
        // Pausing is done by cancelling the task. Resuming calls startDownload again with the
        // owner's resultRecord.
        if (owner.downloadTask.isCancelled()) {
          owner.downloadRemoteViews.setImageViewResource(R.id.download_apk_progress_cancel, R.drawable.pause);
          owner.startDownload(owner.resultRecord);
        } else {
          owner.downloadRemoteViews.setImageViewResource(R.id.download_apk_progress_cancel, R.drawable.begin);
          // The notification is posted here because ApkDownloadHandler ignores progress after
          // cancellation and would not post the icon change itself.
          owner.notificationManager.notify(0, owner.downloadNotification);
          owner.downloadTask.cancel(true);
        }
      }
    }
  }
}
