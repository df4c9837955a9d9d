/*
 * Runnable posted by the clear-dialog confirm handler; it reaches the activity through that
 * listener and clears the stored search history.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

class HomeSearchDismissRunnable implements Runnable {
    private final HomeSearchDialogClickListener clickListener;

    HomeSearchDismissRunnable(HomeSearchDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.clearHistory();
    }
}
