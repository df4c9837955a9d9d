/*
 * Caches one detail row's select icon, read-flag icon, time and content views.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MsgCenterDetailViewHolder {
    ImageView selectIcon;
    ImageView readFlagIcon;
    TextView revTimeTv;
    TextView contentTv;
}
