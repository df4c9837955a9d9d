/*
 * Runs after the splash delay and passes the activity's launch intent to handleIntent, which opens
 * the home screen and finishes the splash.
 */
package com.lanvovia.sd.mobileclient;

class IntentRunnable implements Runnable {

    final LoadingActivity activity;

    IntentRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handleIntent(activity.getIntent());
    }

}
