/*
 * Opens the business behind a tapped child row of DoBusinessActivity's expandable list. It looks
 * the entity up in groupAdapter and hands it to BusinessNavigator, with this activity as the
 * context.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;
import android.widget.ExpandableListView;

import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;

class DoBusinessChildClickListener implements ExpandableListView.OnChildClickListener {
    final DoBusinessActivity activity;

    DoBusinessChildClickListener(DoBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        BusinessEntity bis = activity.groupAdapter.getChildItem(groupPosition, childPosition);
        BusinessNavigator.getInstance(activity).openBusiness(bis);
        // Returns false, so this listener does not report the click as handled.
        return false;
    }
}
