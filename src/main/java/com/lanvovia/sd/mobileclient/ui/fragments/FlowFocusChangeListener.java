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
      owner.mbUnitView.setSelected(false);
      owner.percentUnitView.setSelected(true);
      owner.flowUnitMb = false;
    } else {
      owner.mbUnitView.setSelected(true);
      owner.percentUnitView.setSelected(false);
      owner.flowUnitMb = true;
    }
  }
}
