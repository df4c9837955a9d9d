package com.lanvovia.sd.mobileclient.ui.fragments;

/** Runs on FindFragment's timer: asks the main thread (message 5) to show the next floor. */
class FindFlipperTask implements Runnable {
    final FindFragment fragment;

    FindFlipperTask(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.uiHandler.sendEmptyMessage(5);
    }
}
