/*
 * Click handler that closes the DialogConfig it was built with and does nothing else, leaving
 * SettingFragment's state as it was.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

import com.lanvovia.sd.mobileclient.utils.DialogConfig;

class DialogDismissClickListener implements View.OnClickListener {

  final SettingFragment owner;

  private final DialogConfig dialog;

  DialogDismissClickListener(SettingFragment owner, DialogConfig dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
