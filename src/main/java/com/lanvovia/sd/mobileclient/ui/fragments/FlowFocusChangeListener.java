/*
 * Keeps the unit selection in step with focus. Gaining focus selects scaleIv and clears flowUnitMb
 * (percent), and losing focus selects valueIv and sets flowUnitMb (MB).
 * FlowWarnConfirmClickListener reads that flag to choose its field and suffix.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

class FlowFocusChangeListener implements View.OnFocusChangeListener {
  final SettingFragment owner;

  FlowFocusChangeListener(SettingFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      owner.valueIv.setSelected(false);
      owner.scaleIv.setSelected(true);
      owner.flowUnitMb = false;
    } else {
      owner.valueIv.setSelected(true);
      owner.scaleIv.setSelected(false);
      owner.flowUnitMb = true;
    }
  }
}
