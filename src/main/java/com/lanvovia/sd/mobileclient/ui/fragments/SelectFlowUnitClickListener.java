/*
 * Switches the flow-warning input to percent by selecting scaleIv, focusing scaleEt and clearing
 * flowUnitMb.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

class SelectFlowUnitClickListener implements View.OnClickListener {
  final SettingFragment owner;

  SelectFlowUnitClickListener(SettingFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.valueIv.setSelected(false);
    owner.scaleIv.setSelected(true);
    owner.scaleEt.requestFocus();
    owner.flowUnitMb = false;

  }
}
