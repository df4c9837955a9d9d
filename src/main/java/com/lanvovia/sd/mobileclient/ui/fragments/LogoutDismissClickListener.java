/*
 * Click handler that opens the login screen through the owner's requestLogin, which uses request
 * code 0, and then dismisses the dialog.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

import com.lanvovia.sd.mobileclient.utils.DialogConfig;

class LogoutDismissClickListener implements View.OnClickListener {

  final SettingFragment owner;

  private final DialogConfig dialog;

  LogoutDismissClickListener(SettingFragment owner, DialogConfig dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    owner.requestLogin();
    dialog.dismiss();
  }
}
