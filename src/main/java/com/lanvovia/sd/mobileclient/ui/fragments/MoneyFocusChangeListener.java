/*
 * Mirror of FlowFocusChangeListener. Gaining focus selects valueIv and sets flowUnitMb (MB), and
 * losing focus selects scaleIv and clears it (percent), which decides the suffix
 * FlowWarnConfirmClickListener saves.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

class MoneyFocusChangeListener implements View.OnFocusChangeListener {

  final SettingFragment owner;

  MoneyFocusChangeListener(SettingFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      owner.valueIv.setSelected(true);
      owner.scaleIv.setSelected(false);
      owner.flowUnitMb = true;
    } else {
      owner.valueIv.setSelected(false);
      owner.scaleIv.setSelected(true);
      owner.flowUnitMb = false;
    }
  }
}
