/*
 * Click handler that starts FlowDetialActivity with the complete flowItems list placed in the
 * bundle under onlineList.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class HousekeeperFlowDetailClickListener implements View.OnClickListener {
    final HousekeeperActivity activity;

    HousekeeperFlowDetailClickListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null list, or one with two or fewer items, ignores the click. The cast to Serializable
        // throws if the list implementation does not implement that interface.
        if (activity.flowItems != null && activity.flowItems.size() > 2) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("onlineList", (Serializable) activity.flowItems);
            intent.setClass(activity.getApplicationContext(), FlowDetialActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
