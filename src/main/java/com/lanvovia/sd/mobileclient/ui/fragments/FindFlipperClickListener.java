/*
 * Click handler that passes the fragment's current flipper position, together with the floor list
 * it was built with, to FindFragment.openFlipperFloor.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

import com.lanvovia.sd.mobileclient.model.FloorItem;

import java.util.List;

/** A tap on the flipper opens the floor it shows. */
class FindFlipperClickListener implements View.OnClickListener {
    final FindFragment fragment;
    private final List<FloorItem> floors;

    FindFlipperClickListener(FindFragment fragment, List<FloorItem> floors) {
        this.fragment = fragment;
        this.floors = floors;
    }

    @Override
    public void onClick(View v) {
        // flipperIndex is read at tap time, so the floor that opens follows each flip.
        FindFragment.openFlipperFloor(fragment, fragment.flipperIndex, floors);
    }
}
