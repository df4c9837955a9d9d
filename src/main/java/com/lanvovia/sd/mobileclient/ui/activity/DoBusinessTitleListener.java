/*
 * Title-bar handler for DoBusinessHistoryActivity: a press on the back button finishes the
 * activity given to the constructor, and any other button id does nothing.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class DoBusinessTitleListener implements TitleBtnListener {

	final DoBusinessHistoryActivity activity;

	DoBusinessTitleListener(final DoBusinessHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doTitleBtnEvent(View v) {
		switch (v.getId()) {
		case R.id.title_btn_back:
			activity.finish();
			break;
		default:
			break;
		}
	}

}
