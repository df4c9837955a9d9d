/*
 * Title bar listener for ScoreHelpActivity that finishes it on title_btn_back and ignores every
 * other title button id.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class ScoreHelpTitleListener implements TitleBtnListener {
    @Override
	public void doTitleBtnEvent(final View view) {
        switch (view.getId()) {
            case R.id.title_btn_back: {
                activity.finish();
                break;
            }
        }
    }

    ScoreHelpTitleListener(final ScoreHelpActivity activity) {
        this.activity = activity;
    }

    final ScoreHelpActivity activity;
}
