package com.lanvovia.sd.mobileclient.ui.fragments;

import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/** Shows a floor image loaded as a bitmap. */
class FindFloorImageTarget extends BitmapImageViewTarget {
    FindFloorImageTarget(ImageView view) {
        super(view);
    }
}
