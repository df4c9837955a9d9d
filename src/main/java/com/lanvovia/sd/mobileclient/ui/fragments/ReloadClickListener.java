/*
 * Click handler that asks the owning ServicesFragment to reload its services through
 * refreshServices.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

  final ServicesFragment owner;

  ReloadClickListener(ServicesFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.refreshServices();
  }
}
