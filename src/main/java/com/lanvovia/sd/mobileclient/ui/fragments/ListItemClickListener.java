/*
 * Opens the business for a tapped row by reading the BusinessEntity from the list given at
 * construction and passing it to BusinessNavigator with the owner's context.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.ui.activity.business.BusinessNavigator;

import java.util.List;

/**
 * 业务单击监听器
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

  final ServicesFragment owner;

  private List items;

  public ListItemClickListener(ServicesFragment owner, List items) {
    this.owner = owner;
    this.items = items;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // List position 1 maps to items index 0. Position 0 gives index -1 and throws. Every element
    // must be a BusinessEntity, or the cast throws ClassCastException.
    BusinessEntity entity = (BusinessEntity) items.get(position - 1);
    // 跳转页面
    BusinessNavigator
        .getInstance(owner.context)
        .openBusiness(entity);
  }
}
