/*
 * Click handler that dismisses the DialogConfig passed in at construction, so each listener
 * instance serves one dialog.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

import com.lanvovia.sd.mobileclient.utils.DialogConfig;

/**
 * description: 关闭对话框监听器
 */
class ClearClickListener implements View.OnClickListener {
    final HomeFragment hostFragment;
    private final DialogConfig cleaner;

    ClearClickListener(HomeFragment homeFragment, DialogConfig dialogConfig) {
        hostFragment = homeFragment;
        cleaner = dialogConfig;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is closed; the click causes no other action on the host fragment.
        cleaner.dismiss();
    }
}
