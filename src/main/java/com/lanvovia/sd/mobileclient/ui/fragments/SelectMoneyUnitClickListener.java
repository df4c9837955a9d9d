package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

class SelectMoneyUnitClickListener implements View.OnClickListener {
  final SettingFragment owner;

  SelectMoneyUnitClickListener(SettingFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.mbUnitView.setSelected(true);
    owner.percentUnitView.setSelected(false);
    owner.flowMbEdit.requestFocus();
    owner.flowUnitMb = true;

  }
}
