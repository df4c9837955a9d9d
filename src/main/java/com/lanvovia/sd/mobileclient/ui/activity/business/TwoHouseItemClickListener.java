/*
 * Item click listener whose handler has an empty body, so clicks on whatever view it is attached
 * to have no effect.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;
import android.widget.AdapterView;

class TwoHouseItemClickListener implements AdapterView.OnItemClickListener {
    final TwoHouseBusinessActivity activity;

    TwoHouseItemClickListener(TwoHouseBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
