/*
 * Cancel handler for the clear-history dialog; it only dismisses the dialog and leaves the search
 * history as it is.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class HomeSearchDismissClickListener implements View.OnClickListener {
    final HomeSearchActivity activity;

    HomeSearchDismissClickListener(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearDialog.dismiss();
    }
}
