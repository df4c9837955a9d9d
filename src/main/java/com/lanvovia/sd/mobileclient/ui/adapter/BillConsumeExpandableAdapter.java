/*
 * Feeds an expandable list of bill consumption entries. groups is a flat list of group items, and
 * children is a parallel list whose element at each group index is that group's list of child
 * items. Group and child rows are inflated once, and their text views are cached in a holder
 * stored as the view tag. On every call the item at the position is bound through bindGroup or
 * bindChild. Both lists must stay the same length and in step, because group index g reads
 * children.get(g).
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.BillConsumeItem;

import java.util.List;

public class BillConsumeExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Outer list indexed by group position; it must not be null, since getGroupCount calls size on
	 * it.
	 */
	private List groups;
	/**
	 * Element g is the List of child items for group g; for example, children.get(1).get(0) is the
	 * first child of the second group.
	 */
	private List children;
	
	@SuppressWarnings("rawtypes")
	public BillConsumeExpandableAdapter(List groups,List children){
		this.groups = groups;
		this.children = children;
	}
	
	/**
	 * Only BillConsumeItem instances are bound; any other item leaves the recycled row's previous
	 * text in place. The money is formatted through the charge_item_str resource pattern.
	 */
	private void bindChild(BillConsumeChildViewHolder viewHolder,Object item){
		if (item instanceof BillConsumeItem) {
			BillConsumeItem child = (BillConsumeItem)item;
			viewHolder.typeTv.setText(child.getName());
			viewHolder.moneyTv.setText(String.format(MainApplication.getInstance().getResources().getString(R.string.charge_item_str),child.getMoney()));
		}
	}

	/**
	 * Works like bindChild, but the group total uses the service_bill_money_unit pattern.
	 */
	private void bindGroup(BillConsumeGroupViewHolder viewHolder,Object item) {
		if (item instanceof BillConsumeItem) {
			BillConsumeItem group = (BillConsumeItem) item;
			viewHolder.typeTv.setText(group.getName());
			viewHolder.moneyTv.setText(String.format(
					MainApplication.getInstance().getResources().getString(
							R.string.service_bill_money_unit), group.getMoney()));
		}
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List)children.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so a child's id is only unique within its group.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		BillConsumeChildViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BillConsumeChildViewHolder(this);
            // Inflating against parent with attachToRoot false gives the row its layout params
            // without adding it to the list directly.
            convertView = LayoutInflater.from(MainApplication.getInstance()).inflate(R.layout.bill_consume_child_item, parent, false);
            viewHolder.typeTv = (TextView) convertView.findViewById(R.id.id_child_bill_consume_type);
            viewHolder.moneyTv = (TextView) convertView.findViewById(R.id.id_child_bill_consume);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BillConsumeChildViewHolder) convertView.getTag();
        }
        bindChild(viewHolder,getChild(groupPosition, childPosition));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List)children.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		BillConsumeGroupViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BillConsumeGroupViewHolder(this);
            convertView = LayoutInflater.from(MainApplication.getInstance()).inflate(R.layout.bill_consume_parent_item, parent, false);
            viewHolder.typeTv = (TextView) convertView.findViewById(R.id.id_parent_bill_consume_type);
            viewHolder.moneyTv = (TextView) convertView.findViewById(R.id.id_parent_bill_consume);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BillConsumeGroupViewHolder) convertView.getTag();
        }
        bindGroup(viewHolder,getGroup(groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
