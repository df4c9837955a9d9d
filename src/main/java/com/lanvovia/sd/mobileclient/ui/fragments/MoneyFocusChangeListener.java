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
      owner.mbUnitView.setSelected(true);
      owner.percentUnitView.setSelected(false);
      owner.flowUnitMb = true;
    } else {
      owner.mbUnitView.setSelected(false);
      owner.percentUnitView.setSelected(true);
      owner.flowUnitMb = false;
    }
  }
}
