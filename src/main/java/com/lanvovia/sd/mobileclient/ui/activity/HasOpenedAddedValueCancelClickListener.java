/*
 * Confirm action of the unsubscribe dialog for one opened value-added service. It dismisses the
 * dialog and records the row position on the activity. It then calls transactService with the
 * item's icon value, or shows the unsubscribe-failure result when that value is empty.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.lanvovia.sd.mobileclient.model.OpenServiceItem;
import com.lanvovia.sd.mobileclient.utils.DialogConfig;

class HasOpenedAddedValueCancelClickListener implements View.OnClickListener {
    final HasOpenedAddedValueActivity activity;
    private final DialogConfig dialog;
    private final int position;
    private final OpenServiceItem item;

    HasOpenedAddedValueCancelClickListener(HasOpenedAddedValueActivity activity, DialogConfig dialog, int position, OpenServiceItem item) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // selectedIndex is set even when the request is not sent because the icon value is empty.
        this.activity.selectedIndex = this.position;
        // TextUtils.isEmpty is true for both null and empty text, so either one skips the request.
        if (!TextUtils.isEmpty(this.item.getIcon())) {
            this.activity.transactService(item.getIcon());
        } else {
            this.activity.showUnsubscribeResult("退订失败!");
        }
    }
}
