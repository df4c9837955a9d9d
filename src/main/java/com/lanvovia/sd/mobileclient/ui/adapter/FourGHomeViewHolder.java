/*
 * Keeps the description, name and image views of one 4G home grid cell so FourGHomeAdapter can
 * rebind it.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

import com.lanvovia.sd.mobileclient.ui.widget.AutoAdjustHeightImageView;

/**
 * GridView adapter item holder
 *
 */
class FourGHomeViewHolder {
    TextView descTv;
    TextView nameTv;
    AutoAdjustHeightImageView image;
}
