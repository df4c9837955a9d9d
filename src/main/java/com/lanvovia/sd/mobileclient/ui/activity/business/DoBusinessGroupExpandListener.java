/*
 * Keeps at most one group open. Whenever a group expands, every other group in expandableList that
 * is expanded is collapsed, checking each index up to groupAdapter's group count.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.widget.ExpandableListView;

class DoBusinessGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final DoBusinessActivity activity;

    DoBusinessGroupExpandListener(DoBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < activity.groupAdapter.getGroupCount(); i++) {
            if (i != groupPosition) {
                if (activity.expandableList.isGroupExpanded(i)) {
                    activity.expandableList.collapseGroup(i);
                }
            }
        }
    }
}
