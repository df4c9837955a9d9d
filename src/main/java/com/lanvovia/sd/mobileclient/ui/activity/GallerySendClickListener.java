package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

/** The gallery's finish button: closes the gallery keeping the selection. */
class GallerySendClickListener implements View.OnClickListener {
    final GalleryActivity activity;

    GallerySendClickListener(GalleryActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
