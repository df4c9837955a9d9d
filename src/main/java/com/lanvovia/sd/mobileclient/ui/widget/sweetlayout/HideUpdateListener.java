package com.lanvovia.sd.mobileclient.ui.widget.sweetlayout;

import android.animation.ValueAnimator;

/** Redraws the SweetView's wave at each step of its hide animation. */
class HideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final SweetView view;

    HideUpdateListener(SweetView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.waveHeight = (Integer) animation.getAnimatedValue();
        view.invalidate();
    }
}
