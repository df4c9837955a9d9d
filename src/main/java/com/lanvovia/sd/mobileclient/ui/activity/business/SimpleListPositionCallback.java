/*
 * Result callback that opens the gallery item at the reported position through BusinessNavigator,
 * with the list activity as the context. A position whose adapter item is not a BusinessEntity is
 * ignored.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.utils.ResultListener;

class SimpleListPositionCallback implements ResultListener {
    final SimpleListBusinessActivity activity;

    SimpleListPositionCallback(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int position) {
        System.out.println("办理：=" + position);
        Object object = activity.galleryAdapter.getItem(position);
        if (object instanceof BusinessEntity) {
            BusinessEntity bis = (BusinessEntity) object;
            BusinessNavigator.getInstance(activity).openBusiness(bis);
        }
    }
}
