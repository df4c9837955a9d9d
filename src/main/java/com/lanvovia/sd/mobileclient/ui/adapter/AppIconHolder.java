package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.ImageView;

/**
 * 图标 item holder
 *
 */
class AppIconHolder {
    /**
     * Cached icon view of one recycled row.
     */
    ImageView icon;
}
