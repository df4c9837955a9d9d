/*
 * Dismisses the popup first, then passes the item at the clicked position to the listener, if one
 * is set.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
  final CityPopupWindow popup;

  PopupItemClickListener(CityPopupWindow popup) {
    this.popup = popup;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    popup.dismiss();
    if (popup.listener != null) {
      popup.listener.onItemPicked(popup.items.get(position), position);
    }
  }
}
