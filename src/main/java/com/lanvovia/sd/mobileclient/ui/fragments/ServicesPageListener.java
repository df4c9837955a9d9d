/*
 * Reacts only to page selection: it checks the radio tab whose index equals the new page position
 * and slides the indicator to that tab's left edge in a 100 ms linear animation. The scroll
 * callbacks are left empty.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.support.v4.view.ViewPager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;

/**
 * Keeps the tab selection and the indicator in step with the selected page
 */
class ServicesPageListener implements ViewPager.OnPageChangeListener {

    final ServicesFragment owner;

    ServicesPageListener(ServicesFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onPageSelected(int position) {
        ((RadioButton) owner.tabGroup.getChildAt(position)).setChecked(true);
        // The animation runs from owner.indicatorOffset to the tab's left edge in pixels, and
        // setFillAfter keeps the indicator at that end point; with 270 px tabs and no margins,
        // position 2 ends at x 540.
        TranslateAnimation translateAnimation = new TranslateAnimation(owner.indicatorOffset, ((RadioButton) owner.tabGroup
                .getChildAt(position)).getLeft(), 0.0F, 0.0F);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setDuration(100L);
        translateAnimation.setFillAfter(true);
        owner.tabIndicator.startAnimation(translateAnimation);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
