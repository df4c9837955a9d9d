/*
 * Writes each newly selected page index into the gallery activity's initialPosition, the field the
 * gallery's delete button reads to choose which photo and page to remove.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.support.v4.view.ViewPager;

/** Keeps the gallery's current page. */
class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    final GalleryActivity activity;

    GalleryPageChangeListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.initialPosition = position;
    }

    /**
     * Scroll progress and scroll state are ignored; only a settled selection updates the index.
     */
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
