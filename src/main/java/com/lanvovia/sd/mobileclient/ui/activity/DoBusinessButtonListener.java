/*
 * Click listener that makes DoBusinessHistoryActivity load its history again whenever the view it
 * is attached to is clicked.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class DoBusinessButtonListener implements View.OnClickListener {

	final DoBusinessHistoryActivity activity;

	DoBusinessButtonListener(final DoBusinessHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadHistory();
	}

}
