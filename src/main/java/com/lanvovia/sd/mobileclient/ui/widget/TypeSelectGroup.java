/*
 * Shows a list of Dimensions entries as tappable PayTypeView options split across two rows and
 * tracks one selected type value, like a radio group. setData rebuilds both rows and applies the
 * initial selection. A click on any option comes back to onClick, which goes through the same
 * updateSelection that checks the matching options and stores the type.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.view.View;
import android.widget.LinearLayout;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.Dimensions;

import java.util.List;

/**
 * 图形点选(RadioGroup)
 */
public class TypeSelectGroup implements View.OnClickListener {
	
	private LinearLayout group1;
	private LinearLayout group2;
	private int selectedType;

	public TypeSelectGroup(View container) {
		this.group1 = (LinearLayout) container.findViewById(R.id.group1);
		this.group2 = (LinearLayout) container.findViewById(R.id.group2);
	}
	
	/**
	 * 设置图形点选的数据
	 * 
	 * @param dims 图形点选的列表
	 * @param selectedType 默认选中的图形type
	 */
	public void setData(List dims, int selectedType) {
		// Null or empty input returns before the rows are cleared, so the options already shown
		// stay.
		if (dims == null || dims.isEmpty()) {
			return;
		}
		group1.removeAllViews();
		group2.removeAllViews();
		
		Dimensions dim;
		// 奇数点选放在第一行
		for(int i=0; i<dims.size(); i++) {
			dim = (Dimensions) dims.get(i);
			// Even indices go to group1 and odd ones to group2: with five entries, indices 0, 2
			// and 4 land on the first row and 1 and 3 on the second.
			if(i%2 == 0) {
				// The depth of each Dimensions entry becomes the option's type value, which is
				// what selection compares; its height is the icon.
				PayTypeView ptv = new PayTypeView(group1.getContext(), group1)
					.setType(dim.getDepth())
					.setTitle(dim.getLabel())
					.setIconResource(dim.getHeight())
					.setClickListener(this);
				group1.addView(ptv);
			} else {
				PayTypeView ptv = new PayTypeView(group2.getContext(), group2)
					.setType(dim.getDepth())
					.setTitle(dim.getLabel())
					.setIconResource(dim.getHeight())
					.setClickListener(this);
				group2.addView(ptv);
			}
		}
		updateSelection(selectedType);
	}
	
	private void updateSelection(int type) {
		// Skips every view update when the type equals the stored one; the field starts at 0.
		if(this.selectedType == type) {
			return;
		}
		// 更新第一行类型展示效果
		for(int i=0; i<group1.getChildCount(); i++) {
			PayTypeView ptv = (PayTypeView) group1.getChildAt(i);
			if(ptv.getType() != type) {
				ptv.setChecked(false);
			} else {
				ptv.setChecked(true);
			}
		}
		// 更新第二行类型展示效果
		for(int i=0; i<group2.getChildCount(); i++) {
			PayTypeView ptv = (PayTypeView) group2.getChildAt(i);
			if(ptv.getType() != type) {
				ptv.setChecked(false);
			} else {
				ptv.setChecked(true);
			}
		}
		// The type is stored even when no option matches it, and then every option is left
		// unchecked.
		this.selectedType = type;
	}
	
	public int getSelectedType() {
		return this.selectedType;
	}

	@Override
	public void onClick(View v) {
		if (v instanceof PayTypeView) {
			updateSelection(((PayTypeView)v).getType());
		}
	}
}
