/*
 * Handles a grid tap in SimpleListBusinessActivity. It shows the tapped entity's linkUrl text as
 * the detail, with each 【 moved onto a new line, then forwards the list and position to
 * gotoChoosed. For example, "A【B】" is shown as "A", a line break, then "【B】".
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

class SimpleListItemClickListener implements AdapterView.OnItemClickListener {
    final SimpleListBusinessActivity activity;

    SimpleListItemClickListener(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.d("SimpleListBusinessActivity", "----------GridItemClicked position = " + position);

        // 显示当前点击位置的详细信息
        activity.tvDetail.setText(((BusinessEntity) activity.chosenList.get(position)).getLinkUrl().replace("【", "\n【"));
        // The click position indexes chosenList directly, so the grid's items must be in the same
        // order as chosenList.
        activity.gotoChoosed(activity.chosenList, position);
    }
}
