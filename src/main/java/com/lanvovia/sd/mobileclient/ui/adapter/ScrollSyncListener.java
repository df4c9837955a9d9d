/*
 * Mirrors scrolling: each scroll callback smoothly moves the stored view to the same x and y, so
 * it follows whichever view it is registered on.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import com.lanvovia.sd.mobileclient.ui.widget.commondetail.MyHScrollView;
import com.lanvovia.sd.mobileclient.ui.widget.commondetail.ScrollListener;

class ScrollSyncListener implements ScrollListener {

    MyHScrollView scrollView;

    public ScrollSyncListener(MyHScrollView scrollView) {
        super();
        this.scrollView = scrollView;
    }

    @Override
    public void onScrolled(int x, int y, int oldx, int oldy) {
        scrollView.smoothScrollTo(x, y);
    }

}
