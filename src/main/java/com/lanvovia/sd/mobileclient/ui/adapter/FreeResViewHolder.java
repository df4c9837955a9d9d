/*
 * Caches the name, total and remaining-amount views of one free resource row.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

/**
 * 免费资源适配器 Item holder
 *
 */
class FreeResViewHolder {
    TextView nameTv;
    TextView totalTv;
    TextView surplusTv;
}
