/*
 * Opens a hot business tapped in DoBusinessActivity's service list. The adapter item must be a
 * ServiceHot whose id is a non-empty string of digits. That id is parsed as a business id, looked
 * up in BisRepository and passed to BusinessNavigator.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.manager.BisRepository;
import com.lanvovia.sd.mobileclient.model.ServiceHot;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

class DoBusinessItemClickListener implements AdapterView.OnItemClickListener {
    final DoBusinessActivity activity;

    DoBusinessItemClickListener(DoBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("DoBusinessActivity", "---------position = " + position);
        Object object = activity.serviceAdapter.getItem(position);
        // Items of any other type are ignored.
        if (object instanceof ServiceHot) {
            ServiceHot serviceHot = (ServiceHot) object;
            String code = serviceHot.getId();
            // The digit check keeps Integer.valueOf from meeting a non-numeric id.
            if (serviceHot != null && !TextUtils.isEmpty(code) && AppUtils.isDigits(code)) {
                BusinessEntity bis = BisRepository.getInstance().findBisByBid(Integer.valueOf(code));
                // If no record matches, the lookup result goes to openBusiness, which ignores a
                // null entity.
                BusinessNavigator.getInstance(activity).openBusiness(bis);
            }
        }
    }
}
