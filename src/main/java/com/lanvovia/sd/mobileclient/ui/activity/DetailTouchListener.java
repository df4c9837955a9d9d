/*
 * Sends each touch event to the header's horizontalScrollView1 as well.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.lanvovia.sd.mobileclient.R;

class DetailTouchListener implements View.OnTouchListener {
    final CommonDetailActivity activity;

    DetailTouchListener(CommonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 表头与各行的横向滚动都由表头的滚动视图带动
        activity.headLayout.findViewById(R.id.horizontalScrollView1).onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // itself.
        return false;
    }
}
