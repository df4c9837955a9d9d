/*
 * Click handler that closes the SettingFragment's charWarnDialog when tapped.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

import com.lanvovia.sd.mobileclient.utils.DialogUtils;

/**
 * description: 关闭对话框监听器
 */
class ActionClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    ActionClickListener(SettingFragment settingFragment) {
        fragment = settingFragment;
    }

    @Override
    public void onClick(View v) {
        // The field is read at click time, so whichever dialog it holds then is dismissed.
        DialogUtils.dismissDialog(fragment.charWarnDialog);
    }
}
