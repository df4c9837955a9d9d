/*
 * Toggles one message detail row's checked state when its select icon is clicked. The new state
 * goes to the captured item and to the adapter's data entry at the captured position, and then the
 * icon image is swapped to match.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.CheckableProfile;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

class MsgDetailSelectListener implements View.OnClickListener {
	final MsgCenterDetailAdapter adapter;

    public MsgDetailSelectListener(MsgCenterDetailAdapter msgCenterDetailAdapter, CheckableProfile item, int position) {
        this.adapter = msgCenterDetailAdapter;
        this.item = item;
        this.position = position;
    }
    private CheckableProfile item;
	private int position;
	@Override
	public void onClick(View v) {
		if (item != null && v instanceof ImageView) {
			LogUtils.log(MsgCenterDetailAdapter.class.getSimpleName(), "======the size is :" + adapter.selectedItems.size());
			// Both objects receive the same negated value, so if they are the same instance the
			// second call changes nothing.
			boolean check = item.isChecked();
			item.setChecked(!check);
			CheckableProfile profile = (CheckableProfile) adapter.data.get(position);
			profile.setChecked(!check);
			// check holds the old state, so a row that was checked switches to the normal image.
			if (check) {
				((ImageView)v).setImageDrawable(MainApplication.getInstance().getResources().getDrawable(R.drawable.msg_center_all_select_normal));
			} else {
				((ImageView)v).setImageDrawable(MainApplication.getInstance().getResources().getDrawable(R.drawable.msg_center_all_select_press));
			}
		}
	}
}
