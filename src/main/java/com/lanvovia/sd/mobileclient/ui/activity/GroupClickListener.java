/*
 * Consumes every group tap on the bill activity's expandable list, so a tap never collapses or
 * expands a group.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final UserBillActivity activity;

    GroupClickListener(UserBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // 分组始终展开
        return true;
    }
}
