/*
 * Key listener on the search field of HomeSearchActivity that acts on key release only. Enter
 * hides the keyboard and searches with the field text, or toasts when the text is empty; Delete on
 * an empty field while searchState is 2 cancels the search.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanvovia.sd.mobileclient.MainApplication;

class HomeSearchKeyListener implements View.OnKeyListener {
    final HomeSearchActivity activity;

    HomeSearchKeyListener(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {

                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }

                // 点击搜索按钮
                String key = activity.searchEdit.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    MainApplication.getInstance().showToast("搜索关键字不能为空！");
                } else {
                    // Hides the search-mode area and the clear button before the search starts.
                    activity.setSearchModeVisible(false);
                    activity.setClearButtonVisible(false);
                    activity.doSearch(key);
                }

            } else if (keyCode == KeyEvent.KEYCODE_DEL
                    && activity.searchState == 2) {
                if (TextUtils.isEmpty(activity.searchEdit.getText())) {
                    activity.cancelSearch();
                }
            }
        }
        // Always false, so the field still processes every key itself.
        return false;
    }
}
