/*
 * Group click listener that always returns false, so ExpandableListView goes on with its default
 * expand or collapse for the tapped group.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;
import android.widget.ExpandableListView;

class DoBusinessGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final DoBusinessActivity activity;

    DoBusinessGroupClickListener(DoBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}
