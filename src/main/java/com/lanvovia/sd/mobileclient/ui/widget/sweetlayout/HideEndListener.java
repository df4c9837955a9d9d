/*
 * Sets the view GONE rather than INVISIBLE when the animator ends, so it stops taking layout space
 * and touches.
 */
package com.lanvovia.sd.mobileclient.ui.widget.sweetlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Hides the SweetView once its hide animation ends. */
class HideEndListener extends AnimatorListenerAdapter {
    private final SweetView view;

    HideEndListener(SweetView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
