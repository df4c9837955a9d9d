/*
 * Switches the flow-warning input to MB by selecting valueIv, focusing valueEt and setting
 * flowUnitMb.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

class SelectMoneyUnitClickListener implements View.OnClickListener {
  final SettingFragment owner;

  SelectMoneyUnitClickListener(SettingFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.valueIv.setSelected(true);
    owner.scaleIv.setSelected(false);
    owner.valueEt.requestFocus();
    owner.flowUnitMb = true;

  }
}
