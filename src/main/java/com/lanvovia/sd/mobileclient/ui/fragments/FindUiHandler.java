/*
 * Routes FindFragment's background results, on the handler's thread, into the fragment's static
 * setters, passing msg.obj unchanged.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.utils.DialogUtils;

/** FindFragment's data messages from FindDataParser (1 banners, 2 top, 3 second, 4 floors, 99999 failed) and 5 from FindFlipperTask. */
class FindUiHandler extends Handler {
    final FindFragment fragment;

    FindUiHandler(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 5 returns early, so a timer tick neither dismisses the dialog nor finishes a
        // refresh.
        if (msg.what == 5) {
            FindFragment.showNextFlipperFloor(fragment, fragment.floorEntities);
            return;
        }
        DialogUtils.dismissDialog(fragment.dialog);
        // 99999 finishes the refresh with state 2 and any other what with 1; 99999 then matches no
        // branch, so no data is set.
        fragment.pullHelper.finishRefresh(msg.what == 99999 ? 2 : 1, System.currentTimeMillis());
        if (msg.what == 1) {
            FindFragment.setBannerData(fragment, msg.obj);
        } else if (msg.what == 2) {
            FindFragment.setTopEntries(fragment, msg.obj);
        } else if (msg.what == 3) {
            FindFragment.setSecondEntries(fragment, msg.obj);
        } else if (msg.what == 4) {
            FindFragment.setFloorData(fragment, msg.obj);
        }
    }
}
