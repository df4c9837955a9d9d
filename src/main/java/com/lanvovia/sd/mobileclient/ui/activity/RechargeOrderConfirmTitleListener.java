/*
 * Title bar listener for RechargeOrderConfirmActivity that finishes the activity when
 * title_btn_back is pressed.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class RechargeOrderConfirmTitleListener implements TitleBtnListener {
    final RechargeOrderConfirmActivity activity;

    RechargeOrderConfirmTitleListener(RechargeOrderConfirmActivity confirmActivity) {
        activity = confirmActivity;
    }

    @Override
	public void doTitleBtnEvent(View view) {
        switch(view.getId()) {
        // Other title buttons land in default and do nothing; default sitting before the back case
        // does not change which case matches.
        default:
            break;

        
        case R.id.title_btn_back: 
        	activity.finish();
        break;

        }
    }
}
