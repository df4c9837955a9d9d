package com.lanvovia.sd.mobileclient.ui.widget.sweetlayout;

/** Tells the SweetView's listener that the content is to appear. */
class DelayedShowRunnable implements Runnable {
    private final SweetView view;

    DelayedShowRunnable(SweetView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.listener.onShowContent();
    }
}
