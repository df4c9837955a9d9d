/*
 * Title bar listener for ScoreMActivity that finishes the activity only when the pressed view has
 * the title_btn_back id.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class ScoreMTitleListener implements TitleBtnListener {
	ScoreMTitleListener(ScoreMActivity activity) {
		this.activity = activity;

	}

	@Override
	public void doTitleBtnEvent(final View view) {
		switch (view.getId()) {
		case R.id.title_btn_back: {
			activity.finish();
			break;
		}
		}
	}

	final ScoreMActivity activity;
}
