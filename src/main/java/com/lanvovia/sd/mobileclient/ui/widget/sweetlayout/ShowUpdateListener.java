package com.lanvovia.sd.mobileclient.ui.widget.sweetlayout;

import android.animation.ValueAnimator;

/** Redraws the SweetView's wave at each step of its show animation. */
class ShowUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final SweetView view;

    ShowUpdateListener(SweetView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.waveHeight = (Integer) animation.getAnimatedValue();
        view.invalidate();
    }
}
