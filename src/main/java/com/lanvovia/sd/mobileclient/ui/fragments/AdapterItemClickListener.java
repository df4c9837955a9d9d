/*
 * Opens the business screen for a tapped row of the hot-services list. The row's ServiceHot id is
 * parsed to an integer and looked up in BisRepository, and the entity found is handed to
 * BusinessNavigator, built from the owning fragment's context.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.manager.BisRepository;
import com.lanvovia.sd.mobileclient.model.ServiceHot;
import com.lanvovia.sd.mobileclient.ui.activity.business.BusinessNavigator;

class AdapterItemClickListener implements AdapterView.OnItemClickListener {
  final ServicesFragment owner;

  AdapterItemClickListener(ServicesFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // The click position is shifted down by one, so list position 1 reads adapter item 0 and
    // position 0 maps to no item.
    ServiceHot hot = (ServiceHot) owner.hotBusinessAdapter.getItem(position - 1);
    if (hot != null && !TextUtils.isEmpty(hot.getId())) {
      String id1 = hot.getId();
      // The empty check above only rules out a null or empty id. An id that is not a decimal
      // integer makes Integer.valueOf throw NumberFormatException.
      BusinessEntity entity = BisRepository.getInstance().findBisByBid(Integer.valueOf(id1));
      BusinessNavigator.getInstance(owner.context).openBusiness(entity);
    }
  }
}
