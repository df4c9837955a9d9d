/*
 * Click handler whose only action is dismissing the owner's flowWarnDialog through DialogUtils,
 * without reading or saving the input.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

import com.lanvovia.sd.mobileclient.utils.DialogUtils;

class ShowKeyboardClickListener implements View.OnClickListener {

  final SettingFragment owner;

  ShowKeyboardClickListener(SettingFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    DialogUtils.dismissDialog(owner.flowWarnDialog);
  }
}
