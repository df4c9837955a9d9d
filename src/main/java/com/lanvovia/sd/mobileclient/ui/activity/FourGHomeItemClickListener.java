/*
 * Opens the business behind a tapped entry of the all-items list. The entry's business id is
 * parsed to an int, looked up in BisRepository, and passed to BusinessNavigator when a match
 * exists. Entries with an empty id or no match do nothing.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.manager.BisRepository;
import com.lanvovia.sd.mobileclient.model.FloorItem;
import com.lanvovia.sd.mobileclient.ui.activity.business.BusinessNavigator;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

class FourGHomeItemClickListener implements AdapterView.OnItemClickListener {
    final FourGHomeActivity activity;

    FourGHomeItemClickListener(FourGHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes allItems directly, so the list view must show that same list in the
        // same order, as the handler's itemAdapter.setItems(allItems) does.
        FloorItem item = this.activity.allItems.get(position);

        if (!AppUtils.isNullOrEmpty(item.getBisId())) {
            // A non-numeric id makes Integer.parseInt throw NumberFormatException.
            BusinessEntity businessEntity = BisRepository.getInstance().findBisByBid(Integer.parseInt(item.getBisId()));

            if (businessEntity != null) {
                BusinessNavigator.getInstance(this.activity).openBusiness(businessEntity);
            }
        }
    }
}
