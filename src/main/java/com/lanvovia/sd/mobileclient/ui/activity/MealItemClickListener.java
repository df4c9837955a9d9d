/*
 * Item click handler that passes the activity's mealBusinesses list and the clicked position to
 * openChoosedBusiness.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class MealItemClickListener implements AdapterView.OnItemClickListener {
    final MealChangeActivity activity;

    MealItemClickListener(MealChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View v, final int position, final long id) {
        // Clicks that arrive before mealBusinesses is set are ignored.
        if (activity.mealBusinesses != null) {
            activity.openChoosedBusiness(activity.mealBusinesses, position);
        }
    }
}
