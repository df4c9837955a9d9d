/*
 * Each click flips the info block between VISIBLE and GONE and sets the icon's selected state to
 * match the new visibility.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

/**
 * Shows or hides ChargeActivity's info block.
 */
class InfoVisibleClickListener implements View.OnClickListener {
    final ChargeActivity activity;

    InfoVisibleClickListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any state other than VISIBLE, INVISIBLE included, counts as hidden, so that click shows
        // the block.
        boolean show = activity.infoLayout.getVisibility() != View.VISIBLE;
        activity.infoLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        activity.infoVisibleIcon.setSelected(show);
    }
}
