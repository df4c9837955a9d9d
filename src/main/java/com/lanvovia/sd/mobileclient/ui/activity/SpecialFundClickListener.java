/*
 * Click listener that calls SpecialFundActivity.loadDepositList on every click, whatever view it
 * is attached to.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class SpecialFundClickListener implements android.view.View.OnClickListener {

				@Override
				public void onClick(View view) {
					activity.loadDepositList();
				}

				SpecialFundClickListener(SpecialFundActivity activity) {
					this.activity = activity;
				}

				final SpecialFundActivity activity;
			}
