package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the five views of a category row for reuse through the row's tag.
 */
class MsgCenterTypeViewHolder {
    TextView dateTv;
    TextView contentTv;
    TextView numsTv;
    TextView titleTv;
    ImageView icon;
}
