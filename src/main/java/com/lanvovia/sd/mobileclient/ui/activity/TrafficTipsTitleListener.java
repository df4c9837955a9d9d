/*
 * Title bar listener that finishes TrafficTipsActivity for any title button event, without
 * checking which view was pressed.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class TrafficTipsTitleListener implements TitleBtnListener {
				@Override
				public void doTitleBtnEvent(View view) {
					activity.finish();
				}

				TrafficTipsTitleListener(TrafficTipsActivity activity) {
					this.activity = activity;
				}
				
				final TrafficTipsActivity activity;
			}
