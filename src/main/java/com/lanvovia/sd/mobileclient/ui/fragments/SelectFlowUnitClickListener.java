package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

class SelectFlowUnitClickListener implements View.OnClickListener {
  final SettingFragment owner;

  SelectFlowUnitClickListener(SettingFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.mbUnitView.setSelected(false);
    owner.percentUnitView.setSelected(true);
    owner.flowPercentEdit.requestFocus();
    owner.flowUnitMb = false;

  }
}
