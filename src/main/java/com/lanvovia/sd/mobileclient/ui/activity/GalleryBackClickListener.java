package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.KeyEvent;
import android.view.View;

/** The gallery's back button: the same as the back key. */
class GalleryBackClickListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryBackClickListener(GalleryActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }
}
