/*
 * Click handler that makes HomeSearchActivity load its hot-search list again when the attached
 * view is tapped.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class HomeSearchClickListener implements View.OnClickListener {
    final HomeSearchActivity activity;

    HomeSearchClickListener(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadHotSearch();
    }
}
