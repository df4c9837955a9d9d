/*
 * Routes clicks on the charge screen by view id: the delete button clears phoneInput and the next
 * button calls submitCharge. Any other id does nothing.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;

class ChargeClickListener implements View.OnClickListener {
    final ChargeActivity activity;

    ChargeClickListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.charge_number_del:
                activity.phoneInput.setText("");
                break;
            case R.id.charge_btn_next:
                activity.submitCharge();
                break;
        }
    }
}
