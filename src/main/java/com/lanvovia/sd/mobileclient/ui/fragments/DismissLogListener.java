package com.lanvovia.sd.mobileclient.ui.fragments;

import android.content.DialogInterface;

import com.lanvovia.sd.mobileclient.model.PopInfo;
import com.lanvovia.sd.mobileclient.utils.MessageDbUtils;

/**
 * description: 消息弹框关闭监听器，关闭时保存该消息
 */
class DismissLogListener implements DialogInterface.OnDismissListener {
    private final PopInfo dismissInfo;
    final HomeFragment hostFragment;

    DismissLogListener(HomeFragment homeFragment, PopInfo info) {
        this.hostFragment = homeFragment;
        this.dismissInfo = info;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whatever closed the dialog; the numeric code is stored as the
        // message id that HomeFragment.onPopupData looks up.
        MessageDbUtils.insertMessage(null, "1",
                dismissInfo.getTitle(),
                dismissInfo.getContent(), null,
                1, String.valueOf(dismissInfo.getCode()), null,
                null);
    }
}
