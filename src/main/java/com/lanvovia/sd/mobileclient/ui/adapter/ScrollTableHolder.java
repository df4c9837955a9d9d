/*
 * Holds a table row's cell container and horizontal scroller for reuse.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

class ScrollTableHolder {
    LinearLayout dataContainer;
    HorizontalScrollView scrollView;
}
