package com.lanvovia.sd.mobileclient.ui.widget.sweetlayout;

/** Told when a SweetView starts showing, and when its content is to appear. */
public interface SweetViewListener {
    void onShow();

    void onShowContent();
}
