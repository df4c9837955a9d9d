/*
 * Switches DoBusinessActivity between its two tabs. rb00 shows the expandable category list and
 * reloads its children; rb01 shows the hot service list and queries hot businesses.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.lanvovia.sd.mobileclient.R;

class DoBusinessRadioListener implements RadioGroup.OnCheckedChangeListener {
    final DoBusinessActivity activity;

    DoBusinessRadioListener(DoBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.d("DoBusinessActivity", "---------RadioGroup onCheckedChanged");
        // Each case hides the other list, so only one list is visible at a time. Any other checked
        // id changes nothing.
        switch (checkedId) {
            case R.id.service_rb00:
                activity.serviceList.setVisibility(View.GONE);
                activity.expandableList.setVisibility(View.VISIBLE);
                activity.loadChildList();
                break;
            case R.id.service_rb01:
                activity.serviceList.setVisibility(View.VISIBLE);
                activity.expandableList.setVisibility(View.GONE);
                activity.queryHotBusiness();
                break;
        }
    }
}
