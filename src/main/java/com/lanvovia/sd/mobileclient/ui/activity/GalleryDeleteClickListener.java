package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.utils.PhotoSelection;

/** The gallery's delete button: drops the shown photo from the selection and its page. */
class GalleryDeleteClickListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryDeleteClickListener(GalleryActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int pos = activity.initialPosition;
        if (pos < activity.pagerAdapter.views.size()) {
            PhotoSelection.selectedPhotos.remove(pos);
            activity.pagerAdapter.views.remove(pos);
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }
}
