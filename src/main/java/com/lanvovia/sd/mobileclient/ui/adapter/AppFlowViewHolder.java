/*
 * Caches the five child views of one flow-monitor app row so AppFlowAdapter can rebind recycled
 * rows.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Apps 适配器的 item holder
 *
 */
class AppFlowViewHolder {
    ImageView icon;
    TextView nameTv;
    TextView flowTv;
    ImageView arrowIcon;
    TextView timeTv;
}
