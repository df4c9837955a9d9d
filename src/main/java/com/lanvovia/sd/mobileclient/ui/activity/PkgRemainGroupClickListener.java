/*
 * Group click handler that returns true for each group tap. This tells ExpandableListView the
 * click is handled, so no group opens or closes from a tap.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

class PkgRemainGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final PkgRemainActivity activity;

    PkgRemainGroupClickListener(PkgRemainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // 取消ExpandableListView的展开收缩事件
        return true;
    }
}
