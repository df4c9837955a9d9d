/*
 * Turns a tapped gallery position into navigation: the activity's gallery adapter supplies the
 * item, and only a BusinessEntity is opened through BusinessNavigator.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.utils.ResultListener;

class BusinessItemClickListener implements ResultListener {
	@Override
	public void onResult(int position) {
		Object object = activity.galleryAdapter.getItem(position);
		// Items of any other type are ignored, so tapping them does nothing.
		if (object instanceof BusinessEntity) {
			BusinessEntity businessEntity = (BusinessEntity) object;
			BusinessNavigator.getInstance(activity).openBusiness(businessEntity);
		}
	}

	final SimpleOneBusinessActivity activity;
	BusinessItemClickListener(SimpleOneBusinessActivity simpleOneBusinessActivity) {
		this.activity = simpleOneBusinessActivity;
	}
}
