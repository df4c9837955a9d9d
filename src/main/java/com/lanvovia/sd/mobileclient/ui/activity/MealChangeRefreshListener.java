/*
 * Click handler that calls loadMealList on the meal change activity for any clicked view.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class MealChangeRefreshListener implements View.OnClickListener {
    final MealChangeActivity activity;

    MealChangeRefreshListener(MealChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMealList();
    }
}
