/*
 * Runnable whose run does nothing; LoadingActivity posts it after a failed request, so nothing
 * further happens.
 */
package com.lanvovia.sd.mobileclient;

class NoopRunnable implements Runnable {

    final LoadingActivity activity;

    NoopRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

    }

}
