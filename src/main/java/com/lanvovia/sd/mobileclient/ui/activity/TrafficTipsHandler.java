/*
 * Handles replies for TrafficTipsActivity: every message dismisses progressDialog, only what 2
 * passes msg.obj to handleResult, and the base Handler runs last.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.utils.DialogUtils;

class TrafficTipsHandler extends Handler {				
				@Override
				public void handleMessage(final Message msg) {
					
					// Dismissing first means the dialog closes even for codes the switch ignores.
					DialogUtils.dismissDialog(activity.progressDialog);
					
					switch(msg.what) {
						case 2:
							activity.handleResult(msg.obj);
							break;
					}
					
					super.handleMessage(msg);
				}

				TrafficTipsHandler(TrafficTipsActivity activity) {
					super();
					this.activity = activity;
				}				


				final TrafficTipsActivity activity;
			}
