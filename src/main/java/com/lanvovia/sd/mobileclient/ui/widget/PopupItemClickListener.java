package com.lanvovia.sd.mobileclient.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.sd.mobileclient.model.StatusInfo;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
  final CityPopupWindow popup;

  PopupItemClickListener(CityPopupWindow popup) {
    this.popup = popup;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Dismisses before notifying, so the listener runs with the popup already closed.
    popup.dismiss();
    if (popup.listener != null) {
      popup.listener.onItemPicked((StatusInfo) popup.items.get(position), position);
    }
  }
}
