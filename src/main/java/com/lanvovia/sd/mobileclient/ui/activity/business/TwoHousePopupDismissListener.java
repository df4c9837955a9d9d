/*
 * When the region popup closes, this puts the arrow icon back to pointing down and sets the
 * popup's background alpha to 1f, which is full opacity.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.widget.PopupWindow;

import com.lanvovia.sd.mobileclient.R;

class TwoHousePopupDismissListener implements PopupWindow.OnDismissListener {
    final TwoHouseBusinessActivity activity;

    TwoHousePopupDismissListener(TwoHouseBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Arrow icon points down again when the popup is dismissed
        activity.cityButtonIcon.setImageResource(R.drawable.arrow_home_down);
        // 还原背景的透明度
        activity.cityPopup.setBackgroundAlpha(1f);
    }
}
