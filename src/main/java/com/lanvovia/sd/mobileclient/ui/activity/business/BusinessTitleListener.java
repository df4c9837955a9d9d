/*
 * Handles title-bar button taps for SimpleOneBusinessActivity; only the back button is acted on,
 * finishing the activity, while any other button id falls through the switch without effect.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class BusinessTitleListener implements TitleBtnListener {

	final SimpleOneBusinessActivity activity;
	BusinessTitleListener(SimpleOneBusinessActivity simpleOneBusinessActivity) {
		this.activity = simpleOneBusinessActivity;
	}

	@Override
	public void doTitleBtnEvent(View v) {
		switch (v.getId()){
			case R.id.title_btn_back:
				activity.finish();
				break;
		}
	}
}
