/*
 * Forwards a tap on a row of the bill detail list to the activity's onDetailItemClick with the
 * row's position; the clicked view and the id are not used.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final BillDetailActivity activity;

    ItemClickListener(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onDetailItemClick(position);
    }
}
