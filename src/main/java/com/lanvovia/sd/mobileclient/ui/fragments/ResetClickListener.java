/*
 * Click handler that only dismisses the DialogConfig supplied at construction, behaving the same
 * as ClearClickListener.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

import com.lanvovia.sd.mobileclient.utils.DialogConfig;

/**
 * description: 关闭对话框监听器
 */
class ResetClickListener implements View.OnClickListener {
    final HomeFragment hostFragment;
    private final DialogConfig cleaner;

    ResetClickListener(HomeFragment homeFragment, DialogConfig dialogConfig) {
        this.hostFragment = homeFragment;
        this.cleaner = dialogConfig;
    }

    @Override
    public void onClick(View v) {
        // Closing is the whole action; the host fragment is not touched here.
        cleaner.dismiss();
    }
}
