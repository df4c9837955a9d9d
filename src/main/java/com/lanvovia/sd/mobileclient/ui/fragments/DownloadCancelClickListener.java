/*
 * Click handler that starts the APK download with the owner's current resultRecord and then
 * dismisses its dialog.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

import com.lanvovia.sd.mobileclient.utils.DialogConfig;

class DownloadCancelClickListener implements View.OnClickListener {

  final SettingFragment owner;

  private final DialogConfig dialog;

  DownloadCancelClickListener(SettingFragment owner, DialogConfig dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // resultRecord is the version-check result that UpdateHandler stores on message 10003.
    owner.startDownload(owner.resultRecord);
    dialog.dismiss();
  }
}
